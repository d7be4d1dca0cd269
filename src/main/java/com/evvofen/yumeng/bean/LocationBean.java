/*
 * Holds one public mutable boolean, set when the object is constructed.
 */
package com.evvofen.yumeng.bean;

public class LocationBean {
    public boolean isMapData;

    public LocationBean(boolean isMapData) {
        this.isMapData = isMapData;
    }
}
