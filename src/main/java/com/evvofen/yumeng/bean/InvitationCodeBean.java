/*
 * Holds an invite code together with a numeric time, as parsed.
 */
package com.evvofen.yumeng.bean;

public class InvitationCodeBean {
    private String code;
    private long time;

    public String getCode() {
        return code;
    }

    public long getTime() {
        return time;
    }
}
