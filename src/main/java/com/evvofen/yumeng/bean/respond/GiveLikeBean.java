/*
 * Holds a single read-only like count, 0 until filled.
 */
package com.evvofen.yumeng.bean.respond;

public class GiveLikeBean {
    private int like_num;

    public int getLike_num() {
        return like_num;
    }
}
