/*
 * Wraps a single message count passed in through the constructor.
 */
package com.evvofen.yumeng.bean;

public class ChatMessageNumBean {
    public  int messageNum;

    public ChatMessageNumBean(int messageNum) {
        this.messageNum = messageNum;
    }
}
