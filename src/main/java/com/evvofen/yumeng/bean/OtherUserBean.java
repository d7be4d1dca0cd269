/*
 * Holds a single userIcoin string, which stays null until setUserIcoin is called.
 */
package com.evvofen.yumeng.bean;

public class OtherUserBean {
    private String userIcoin;

    public OtherUserBean() {
    }

    public String getUserIcoin() {
        return userIcoin;
    }

    public void setUserIcoin(String userIcoin) {
        this.userIcoin = userIcoin;
    }
}
