package com.evvofen.yumeng.bean;

/**
 * A created order: payStr is what the pay channel takes (WeChat: WXOrder JSON).
 */
public class ResponseOrder {
    private int type;
    private String tradeNo;
    private String appId;
    private String payStr;
    private String payContent;

    public int getType() {
        return type;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPayStr() {
        return payStr;
    }

    public String getPayContent() {
        return payContent;
    }
}
