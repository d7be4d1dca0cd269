/*
 * Holds one public float field, read and written directly without accessors.
 */
package com.evvofen.yumeng.bean;

public class UserBalanceBean {
    public float available; // 钱包余额
}
