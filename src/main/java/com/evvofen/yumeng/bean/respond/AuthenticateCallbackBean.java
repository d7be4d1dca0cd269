/*
 * One public boolean flag, false until assigned.
 */
package com.evvofen.yumeng.bean.respond;

public class AuthenticateCallbackBean {
    public boolean isSuccess;
}
