/*
 * Holds a single read-only poster string, null until filled.
 */
package com.evvofen.yumeng.bean;

public class ShareRewardBean {
    private String poster;

    public String getPoster() {
        return poster;
    }
}
