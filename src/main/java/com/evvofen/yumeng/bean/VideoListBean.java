/*
 * Holds one page of a video feed: an int named next and a list of entries, each pairing a user
 * summary and a video record with an int taskGameSwitch. The classes are plain holders whose
 * accessors store and return values unchanged, with no parsing or derived fields. Within ListBean
 * the name UserInfoBean means its own nested class, which hides the package's top-level
 * UserInfoBean, so the user summary here has a separate, shorter field set. No class declares a
 * constructor, so each uses the implicit no-argument one and starts with ints at 0 and references
 * null.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * 视频列表
 */

public class VideoListBean {


    /**
     * Int with no meaning defined here; it reads 0 when absent, so a caller cannot tell an unset
     * value from a sent 0.
     */
    private int next;
    /**
     * Null until set, so callers must check before iterating the entries.
     */
    private List<ListBean> list;

    public int getNext() {
        return next;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int taskGameSwitch;
        /**
         * Resolves to ListBean.UserInfoBean, the nearest enclosing declaration of that name, not
         * the package-level bean.
         */
        private UserInfoBean userInfo;
        private VideoDynamicInfoBean videoDynamicInfo;

        public int getTaskGameSwitch() {
            return taskGameSwitch;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public VideoDynamicInfoBean getVideoDynamicInfo() {
            return videoDynamicInfo;
        }

        public void setTaskGameSwitch(int taskGameSwitch) {
            this.taskGameSwitch = taskGameSwitch;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public void setVideoDynamicInfo(VideoDynamicInfoBean videoDynamicInfo) {
            this.videoDynamicInfo = videoDynamicInfo;
        }

        /**
         * Static nested user summary; code outside ListBean reaches it as
         * VideoListBean.ListBean.UserInfoBean.
         */
        public static class UserInfoBean {
            private int age;
            private String avatar;
            private int favoriteStatus;
            private int gender;
            private int isVip;
            private String loginCityName;
            private String nickname;
            /**
             * The numeric status and the display string in onlineStatusShow are set separately,
             * and nothing here keeps them in step.
             */
            private int onlineStatus;
            private String onlineStatusShow;
            private int uid;
            private int verifyStatus;

            public int getAge() {
                return age;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getFavoriteStatus() {
                return favoriteStatus;
            }

            public int getGender() {
                return gender;
            }

            public int getIsVip() {
                return isVip;
            }

            public String getLoginCityName() {
                return loginCityName;
            }

            public String getNickname() {
                return nickname;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public String getOnlineStatusShow() {
                return onlineStatusShow;
            }

            public int getUid() {
                return uid;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setFavoriteStatus(int favoriteStatus) {
                this.favoriteStatus = favoriteStatus;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public void setLoginCityName(String loginCityName) {
                this.loginCityName = loginCityName;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setOnlineStatusShow(String onlineStatusShow) {
                this.onlineStatusShow = onlineStatusShow;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setVerifyStatus(int verifyStatus) {
                this.verifyStatus = verifyStatus;
            }
        }

        public static class VideoDynamicInfoBean {
            private String content;
            private String createDate;
            private int gender;
            /**
             * likeNum is a stored count, not computed from likeList, so the two can differ if the
             * source sends them that way.
             */
            private int likeNum;
            private int likeStatus;
            /**
             * Review status is a string, unlike the int status codes elsewhere in these beans, and
             * its description is held apart in reviewStatusDes.
             */
            private String reviewStatus;
            private String reviewStatusDes;
            /**
             * The video record carries its own uid and gender next to those in UserInfoBean;
             * nothing checks that the two copies match.
             */
            private int uid;
            private String videoBackgroundImage;
            /**
             * Video id as an int; an unset record reads 0.
             */
            private int videoId;
            private String videoPath;
            private int viewNum;
            /**
             * Unbounded wildcard: elements can only be read as Object and nothing but null can be
             * added through this reference, so callers must cast each element they use.
             */
            private List<?> likeList;

            public String getContent() {
                return content;
            }

            /**
             * createDate is returned as text, exactly as set; no date parsing happens here.
             */
            public String getCreateDate() {
                return createDate;
            }

            public int getGender() {
                return gender;
            }

            /**
             * Returns the stored list itself, typed as List<?>.
             */
            public List<?> getLikeList() {
                return likeList;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public int getLikeStatus() {
                return likeStatus;
            }

            public String getReviewStatus() {
                return reviewStatus;
            }

            public String getReviewStatusDes() {
                return reviewStatusDes;
            }

            public int getUid() {
                return uid;
            }

            public String getVideoBackgroundImage() {
                return videoBackgroundImage;
            }

            public int getVideoId() {
                return videoId;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public int getViewNum() {
                return viewNum;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            /**
             * Accepts a list of any element type and keeps it by reference.
             */
            public void setLikeList(List<?> likeList) {
                this.likeList = likeList;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public void setLikeStatus(int likeStatus) {
                this.likeStatus = likeStatus;
            }

            public void setReviewStatus(String reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public void setReviewStatusDes(String reviewStatusDes) {
                this.reviewStatusDes = reviewStatusDes;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setVideoBackgroundImage(String videoBackgroundImage) {
                this.videoBackgroundImage = videoBackgroundImage;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }
        }
    }
}
