/*
 * Holds one string, wxQrCode, through a plain getter and setter.
 */
package com.evvofen.yumeng.bean;

public class WechatQcodeBean {

    private String wxQrCode;

    public String getWxQrCode() {
        return wxQrCode;
    }

    public void setWxQrCode(String wxQrCode) {
        this.wxQrCode = wxQrCode;
    }
}
