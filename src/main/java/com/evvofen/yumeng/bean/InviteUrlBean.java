/*
 * Holds an invite url together with an integer type, as parsed.
 */
package com.evvofen.yumeng.bean;

public class InviteUrlBean {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
