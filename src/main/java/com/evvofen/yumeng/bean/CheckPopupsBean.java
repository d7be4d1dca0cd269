/*
 * Data holder for a popup check result: public title and content strings, integer counters and
 * switches, and a strategy id. It also holds a nested ToNonVipBean with its own content text and
 * message count.
 */
package com.evvofen.yumeng.bean;

public class CheckPopupsBean {

    public String title;
    public String content;
    public int contactFee;
    public int defaultAvatar;
    public int isPopup;
    public int lookCount;
    public int lookStatus;
    public int incompleteVerify;
    public String strategyId;
    public int count;
    public int onOff;
    /**
     * The only private field here; all the others are public and are read and written directly.
     */
    private ToNonVipBean toNonVip;

    public ToNonVipBean getToNonVip() {
        return toNonVip;
    }

    public void setToNonVip(ToNonVipBean toNonVip) {
        this.toNonVip = toNonVip;
    }

    public static class ToNonVipBean {

        private String content;
        private int msgCount;

        public String getContent() {
            return content;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }
    }
}
