/*
 * Data holder for one appointment entry. It pairs a PlazaInfo with a UserInfo and adds integer
 * type, favorite status and task-game switch values. MyPagerAdapter serializes each instance to
 * JSON to build its detail page.
 */
package com.evvofen.yumeng.bean;

public class AppointmentInfo {

    /**
     * These integer codes are not interpreted here; the setters store any value unchanged.
     */
    private int type;
    private int favoriteStatus;
    private PlazaInfo plazaInfo;
    private UserInfo userInfo;
    private int taskGameSwitch;

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public int getTaskGameSwitch() {
        return taskGameSwitch;
    }

    public void setTaskGameSwitch(int taskGameSwitch) {
        this.taskGameSwitch = taskGameSwitch;
    }

    public PlazaInfo getPlazaInfo() {
        return plazaInfo;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setPlazaInfo(PlazaInfo plazaInfo) {
        this.plazaInfo = plazaInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
