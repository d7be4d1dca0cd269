package com.evvofen.yumeng.bean;

public class GiftBean {
    private String giftName;
    private int num;
    private int price;
    private String url;

    public String getGiftName() {
        return giftName;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
