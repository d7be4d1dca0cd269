/*
 * A total plus a list of nested entries whose amounts are strings; this nested ShareListBean is a
 * different type from the top-level ShareListBean.
 */
package com.evvofen.yumeng.bean.respond;

import java.util.List;

public class ShareProfitListBean {
    //总奖励
    public String rewardTotalAmount;
    public List<ShareListBean> shareList;


    public static class ShareListBean {
        //帐号
        public String account;
        //头像
        public String avatar;
        //性别：1.男；2.女
        public String gender;
        //昵称
        public String nickname;
        public String rewardAmount;
        //创建时间
        public String createTime;

    }
}
