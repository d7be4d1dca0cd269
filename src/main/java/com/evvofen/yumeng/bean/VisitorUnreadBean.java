/*
 * Holds an unread visitor count and each visitor's avatar and distance in public fields with no
 * accessors.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * 未读访客数量与头像
 *
 */

public class VisitorUnreadBean {

    public int count;//总访客数
    public List<UserInfoBean> userInfo;

    public static class UserInfoBean {
        public String avatar;//访客头像
        public String distance;//访客距离
    }
}
