/*
 * Single public int field; an unset value reads as 0.
 */
package com.evvofen.yumeng.bean.respond;

public class CheckVipDiscountStatusBean {
    //专属优惠开启状态，0未开启，1已开启
    public int openStatus;
}
