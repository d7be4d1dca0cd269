package com.evvofen.yumeng.bean;

/**
 * Small answer of several endpoints (favourites, task checks, map search): fields as the callers read them.
 */
public class FavoriteBean {
    public long uid;
    public int count;
    public int distance;
    public String content;
    public int coinUnlock;
    public int unlockPrice;
    public int favorNum;
    public int isExpire;
    public int repeatAward;
    public int repeatJoin;
    public int taskId;
    public int todo_publish;

    public long getUid() {
        return uid;
    }
}
