/*
 * Holds one switch's type and status as plain ints, read-only, both 0 until filled.
 */
package com.evvofen.yumeng.bean;

/**
 * One push-notification switch.
 */
public class PushBean {
    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
