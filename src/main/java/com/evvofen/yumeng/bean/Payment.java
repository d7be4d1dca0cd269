/*
 * A pay channel whose type, icon and name are set only by the constructor; having no setters, each
 * instance stays as built.
 */
package com.evvofen.yumeng.bean;

/**
 * A pay channel shown in the pay dialogs.
 */
public class Payment {
    private int type;
    private int icon;
    private String name;

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Payment(int type, int icon, String name) {
        this.type = type;
        this.icon = icon;
        this.name = name;
    }
}
