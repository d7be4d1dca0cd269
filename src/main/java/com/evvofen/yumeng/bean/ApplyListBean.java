/*
 * Empty type with only a no-argument constructor and no state.
 */
package com.evvofen.yumeng.bean;

public class ApplyListBean{
    public ApplyListBean() {
    }
}
