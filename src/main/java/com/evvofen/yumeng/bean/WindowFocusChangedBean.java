/*
 * Carries one public flag, set by the constructor and writable afterwards.
 */
package com.evvofen.yumeng.bean;

public class WindowFocusChangedBean {
    public boolean isCheckPermission;

    public WindowFocusChangedBean(boolean isCheckPermission) {
        this.isCheckPermission = isCheckPermission;
    }
}
