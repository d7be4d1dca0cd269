package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * The backend's answer: ret 0 is success, any other ret is an error described by msg; data is the payload list.
 */
public class ResultArray<T> {
    private int ret;
    private String msg;
    private List<T> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
