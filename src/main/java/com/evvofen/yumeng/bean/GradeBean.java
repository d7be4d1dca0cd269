/*
 * Holds two strings and an int with plain accessors; fraction stays text, so nothing here parses
 * or compares it as a number, and icon is 0 when unset.
 */
package com.evvofen.yumeng.bean;

public class GradeBean {
    private String content;
    private String fraction;
    private int icon;

    public String getContent() {
        return content;
    }

    public String getFraction() {
        return fraction;
    }

    public int getIcon() {
        return icon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

}
