/*
 * Groups a list of user entries with an interval and a user-id string, all held in private fields
 * behind plain accessors that store and return values unchanged. Inside this class the name
 * UserInfoBean means the nested class declared below, which hides the package's top-level class of
 * the same name, so the userInfo list holds the smaller nested type. Each entry carries display
 * fields, an automatic chat text, a selection flag and a nested holder of accid and neteaseToken.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * 云信互动使用
 */

public class UsersBean {


    /**
     * Long with no unit fixed here; reads 0 when never set.
     */
    private long intervalTime;
    private String userIdJsonStr;
    private List<UserInfoBean> userInfo;

    public long getIntervalTime() {
        return intervalTime;
    }

    public List<UserInfoBean> getUserInfo() {
        return userInfo;
    }

    /**
     * Getter name drops the Id: it returns userIdJsonStr, which is written by setUserIdJsonStr.
     */
    public String getUserJsonStr() {
        return userIdJsonStr;
    }

    /**
     * 时间间隔
     */
    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setUserIdJsonStr(String userIdJsonStr) {
        this.userIdJsonStr = userIdJsonStr;
    }

    public void setUserInfo(List<UserInfoBean> userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Distinct from the package-level UserInfoBean, with its own narrower fields; code outside
     * this class must name it UsersBean.UserInfoBean.
     */
    public static class UserInfoBean {
        /**
         * 年龄
         */
        private int age;
        private String avatar;
        private String chatContent;
        private String distance;
        private String loginCityName;


        private String nickname;
        private String profession;
        private List<String> tag;
        /**
         * Null until set; check getYunInfo's result for null before reaching accid or
         * neteaseToken.
         */
        private YunInfoBean yunInfo;
        /**
         * Starts true, so each new entry counts as selected until setSelect(false) is called.
         */
        private boolean isSelect = true;

        /**
         * 年龄
         */
        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * 自动发送消息
         */
        public String getChatContent() {
            return chatContent;
        }

        public String getDistance() {
            return distance;
        }

        public String getLoginCityName() {
            return loginCityName;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * 用户行业
         */
        public String getProfession() {
            return profession;
        }

        public List<String> getTag() {
            return tag;
        }

        public YunInfoBean getYunInfo() {
            return yunInfo;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * 自动发送消息
         * @param chatContent 自动发送消息
         */
        public void setChatContent(String chatContent) {
            this.chatContent = chatContent;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setLoginCityName(String loginCityName) {
            this.loginCityName = loginCityName;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         *  用户行业
         */
        public void setProfession(String profession) {
            this.profession = profession;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public void setYunInfo(YunInfoBean yunInfo) {
            this.yunInfo = yunInfo;
        }

        /**
         * Static nested holder whose two strings stay null until their setters run.
         */
        public static class YunInfoBean {
            private String accid;
            private String neteaseToken;

            public String getAccid() {
                return accid;
            }

            public String getNeteaseToken() {
                return neteaseToken;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public void setNeteaseToken(String neteaseToken) {
                this.neteaseToken = neteaseToken;
            }
        }
    }

}
