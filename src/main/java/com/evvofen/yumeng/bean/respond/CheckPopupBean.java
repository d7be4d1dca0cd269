/*
 * Holds a text content and an int isPopup through plain accessors; isPopup reads 0 until it is
 * set.
 */
package com.evvofen.yumeng.bean.respond;

public class CheckPopupBean {
    private String  content;
    private int     isPopup;

    public String getContent() {
        return content;
    }

    public int getIsPopup() {
        return isPopup;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsPopup(int isPopup) {
        this.isPopup = isPopup;
    }
}
