package com.evvofen.yumeng.bean;

/**
 * Event: the home search filter changed (menuStatus -1 = none chosen).
 */
public class SearchStatusBean {
    private int menuStatus;
    private int status;

    public int getMenuStatus() {
        return menuStatus;
    }

    public SearchStatusBean(int menuStatus, int status) {
        this.menuStatus = menuStatus;
        this.status = status;
    }
}
