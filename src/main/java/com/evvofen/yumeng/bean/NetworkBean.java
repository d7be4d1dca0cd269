/*
 * Carries a network availability flag that is fixed at construction, with no setter.
 */
package com.evvofen.yumeng.bean;

public class NetworkBean {
    private boolean isAvailable;

    public NetworkBean(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isAvailable() {
        return isAvailable;
    }
}
