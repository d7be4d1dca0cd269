package com.evvofen.yumeng.bean.event;

/**
 * Event: the user with this id was appraised.
 */
public class AppraiseNotifyBean {
    private int userId;

    public int getUserId() {
        return userId;
    }

    public AppraiseNotifyBean(int userId) {
        this.userId = userId;
    }
}
