/*
 * Groups three int values, coin, fee and publishStatus, with a text msg behind plain accessors.
 */
package com.evvofen.yumeng.bean.respond;

public class CheckPublishBean {
    private int   coin;
    private int   fee;
    private String   msg;
    /**
     * The ints read 0 if never set, and callers cannot tell that apart from an explicit 0.
     */
    private int   publishStatus;

    public int getCoin() {
        return coin;
    }

    public int getFee() {
        return fee;
    }

    public String getMsg() {
        return msg;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }
}
