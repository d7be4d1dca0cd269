/*
 * Carries three separate lists of AppointmentInfo plus an int next. Each is exposed through a
 * plain getter and setter that store and return the same reference.
 */
package com.evvofen.yumeng.bean.respond;

import com.evvofen.yumeng.bean.AppointmentInfo;

import java.util.List;

public class AppointmentRespondBean {

    /**
     * The getter hands back this stored list itself, so changes a caller makes to it show up here
     * too.
     */
    private List<AppointmentInfo> list;
    /**
     * This is a primitive int, so it reads 0 when never set rather than null.
     */
    private int  next;

    private List<AppointmentInfo> noticeList;

    private List<AppointmentInfo> selfList;

    public List<AppointmentInfo> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }

    public List<AppointmentInfo> getNoticeList() {
        return noticeList;
    }

    public List<AppointmentInfo> getSelfList() {
        return selfList;
    }

    public void setList(List<AppointmentInfo> list) {
        this.list = list;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setNoticeList(List<AppointmentInfo> noticeList) {
        this.noticeList = noticeList;
    }

    public void setSelfList(List<AppointmentInfo> selfList) {
        this.selfList = selfList;
    }
}
