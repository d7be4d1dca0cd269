package com.evvofen.yumeng.bean;

/**
 * The backend's answer: ret 0 is success, any other ret is an error described by msg; data is the payload.
 */
public class ResultObject<T> {
    private int ret;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
