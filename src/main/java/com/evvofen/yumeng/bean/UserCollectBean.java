/*
 * Holds a user's id and favorite status as plain fields with accessors, with no parceling and no
 * logic beyond getters and setters.
 */
package com.evvofen.yumeng.bean;

/**
 * 用户的收藏状态
 */
public class UserCollectBean {

    /**
     * favoriteStatus : 0
     * uid : 189
     */

    private int favoriteStatus;
    private long uid;

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
