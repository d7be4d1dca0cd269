/*
 * Models one published task entry as a ListBean holding two read-only parts: the task's details
 * (texts, image strings, a coin count and two tag-and-status pairs) and the publishing user's
 * avatar and nickname. Callers reach the task through getTaskInfo and the publisher through
 * getUserInfo.
 */
package com.evvofen.yumeng.bean;

/**
 * A task ("play") the user published.
 */
public class PublishPlayListBean {

    /**
     * Both references stay null until filled, and nothing here checks them, so check getTaskInfo
     * or getUserInfo for null before calling their getters.
     */
    public static class ListBean {
        private TaskInfoBean taskInfo;
        private UserInfoBean userInfo;

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class TaskInfoBean {
            /**
             * createTime is held as a String, not parsed into a time, so comparing two values
             * compares text rather than moments.
             */
            private String createTime;
            private String backgroundImg;
            private String iconImg;
            private String content;
            private int coin;
            private String selfLookTag;
            private int selfLookStatus;
            private String lookTag;
            private int lookStatus;

            public String getCreateTime() {
                return createTime;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public String getIconImg() {
                return iconImg;
            }

            public String getContent() {
                return content;
            }

            public int getCoin() {
                return coin;
            }

            public String getSelfLookTag() {
                return selfLookTag;
            }

            public int getSelfLookStatus() {
                return selfLookStatus;
            }

            public String getLookTag() {
                return lookTag;
            }

            public int getLookStatus() {
                return lookStatus;
            }
        }

        public static class UserInfoBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
