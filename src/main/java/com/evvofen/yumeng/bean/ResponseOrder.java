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

    // setters: the web page's JS bridge hands the order as JSON that fastjson binds through them
    public void setType(int type) {
        this.type = type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public void setPayContent(String payContent) {
        this.payContent = payContent;
    }
}
