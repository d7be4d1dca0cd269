/*
 * Pairs an integer start code with a block flag, both set by the constructor and publicly
 * writable.
 */
package com.evvofen.yumeng.bean;

public class AddBalckList {

    public AddBalckList(int startCode, boolean isBlack) {
        this.startCode = startCode;
        this.isBlack = isBlack;
    }

    public int startCode;
    public boolean isBlack; //是否拉黑
}
