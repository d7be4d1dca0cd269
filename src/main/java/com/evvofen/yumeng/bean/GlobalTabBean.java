/*
 * Holds a single middleTab value of type CityForestObjectBean.HomeTabBean, null until set, with a
 * plain getter and setter.
 */
package com.evvofen.yumeng.bean;

import com.evvofen.yumeng.bean.respond.CityForestObjectBean;

public class GlobalTabBean {

    private CityForestObjectBean.HomeTabBean middleTab;

    public CityForestObjectBean.HomeTabBean getMiddleTab() {
        return middleTab;
    }

    public void setMiddleTab(CityForestObjectBean.HomeTabBean middleTab) {
        this.middleTab = middleTab;
    }
}
