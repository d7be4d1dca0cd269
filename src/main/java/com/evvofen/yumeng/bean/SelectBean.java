/*
 * Holds one option's text and whether it is selected; select starts false and content null until
 * set.
 */
package com.evvofen.yumeng.bean;

public class SelectBean {
    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
