/*
 * Data holder for one apply-list response entry: an image string, an integer creation time, and
 * nested UserInfo and YunInfo objects, all reached through plain getter and setter pairs.
 */
package com.evvofen.yumeng.bean;

public class ApplyListResponseBean {
    private String img;
    /**
     * Held as an int, so it only covers values up to 2,147,483,647; that fits seconds since the
     * epoch but not milliseconds.
     */
    private int createTime;

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getImg() {
        return img;
    }

    public int getCreateTime() {
        return createTime;
    }

    private UserInfo userInfo;
    private YunInfo yunInfo;

    public void setImg(String img) {
        this.img = img;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public YunInfo getYunInfo() {
        return yunInfo;
    }

    public void setYunInfo(YunInfo yunInfo) {
        this.yunInfo = yunInfo;
    }
}
