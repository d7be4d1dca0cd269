/*
 * Holds a visitor-list response: ints for distance, nearby count and visitor total plus a list of
 * CityForestListBean entries, each reached through plain accessors that store and return values
 * unchanged.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * 访客列表
 */

public class VisitorBean {


    private int distance;
    private int nearbyCount;
    /**
     * A stored total, not derived from the list's size, so the two can differ.
     */
    private int visitorTotal;
    private List<CityForestListBean> list;

    public int getDistance() {
        return distance;
    }

    public int getNearbyCount() {
        return nearbyCount;
    }

    public int getVisitorTotal() {
        return visitorTotal;
    }

    public List<CityForestListBean> getList() {
        return list;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setNearbyCount(int nearbyCount) {
        this.nearbyCount = nearbyCount;
    }

    public void setVisitorTotal(int visitorTotal) {
        this.visitorTotal = visitorTotal;
    }

    public void setList(List<CityForestListBean> list) {
        this.list = list;
    }
}
