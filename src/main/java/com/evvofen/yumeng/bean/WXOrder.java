/*
 * Holds the six WeChat pay request parameters as read-only strings, each null until filled; even
 * timeStamp is text, not a number.
 */
package com.evvofen.yumeng.bean;

/**
 * WeChat pay request parameters, parsed from ResponseOrder.payStr.
 */
public class WXOrder {
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    /**
     * sign is kept as given, and nothing here checks it against the other fields.
     */
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
