/*
 * Pairs an int position with an untyped Object; callers must cast object.
 */
package com.evvofen.yumeng.bean;

public class ItemInfo {
    public int position;
    public Object object;
}
