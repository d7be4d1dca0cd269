/*
 * Holds recommended users, each with avatar, uid and an isSelect flag that starts true.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

public class PlayRecommendUserBean {
    public List<UsersBean> users;

    public static class UsersBean {

        public boolean isSelect = true;
        public String avatar;
        public int uid;
    }
}
