/*
 * Plain data holder for version information: current version text, content text, a url and an
 * integer enableUpdate value. Each has a getter and setter that store values unchanged.
 */
package com.evvofen.yumeng.bean;

public class ApkVersionBean {

    private String current;
    private String content;
    private String url;
    /**
     * Kept as an int rather than a boolean, and this class does not interpret it.
     */
    private int enableUpdate;

    public String getContent() {
        return content;
    }

    public String getCurrent() {
        return current;
    }

    public int getEnableUpdate() {
        return enableUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setEnableUpdate(int enableUpdate) {
        this.enableUpdate = enableUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
