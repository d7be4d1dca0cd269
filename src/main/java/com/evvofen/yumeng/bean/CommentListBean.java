package com.evvofen.yumeng.bean;

/**
 * A comment on a date post; bUserInfo is the user replied to (empty nickname: not a reply).
 */
public class CommentListBean {
    private int commentId;
    private String content;
    private long createTime;
    private UserInfoBean userInfo;
    private BUserInfoBean bUserInfo;

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public BUserInfoBean getBUserInfo() {
        return bUserInfo;
    }

    public static class UserInfoBean {
        private int uid;
        private String avatar;
        private String nickname;
        private int gender;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }
    }

    /** The same user fields, for the user replied to. */
    public static class BUserInfoBean extends UserInfoBean {
    }
}
