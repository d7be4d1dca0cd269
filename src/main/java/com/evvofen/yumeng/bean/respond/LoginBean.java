/*
 * Holds a token string, six int fields, a list of PhotoInfo, a UserInfo and a YunInfo, all through
 * plain getters and setters. Three fields carry @SerializedName, so the JSON keys photoInfo,
 * userInfo and yunInfo map onto them. photoInfo and userInfo land in m-prefixed fields whose names
 * differ from the keys. The remaining fields map by their own names.
 */
package com.evvofen.yumeng.bean.respond;

import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.YunInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginBean {
    private int hidePop;
    private int isRegister;
    private int oneselfSwitch;

    /**
     * The key is singular but the field is a List, so the JSON value under photoInfo must be an
     * array for Gson to read it.
     */
    @SerializedName("photoInfo")
    private List<PhotoInfo> mPhotoInfos;

    private int registerPay;
    private int searchShow;
    private String token;

    /**
     * Unset int fields read as 0, so a 0 here cannot be told apart from a value that was never
     * given.
     */
    private int touristStatus;

    @SerializedName("userInfo")
    private UserInfo mUserInfo;

    @SerializedName("yunInfo")
    private YunInfo yunInfo;

    public int getHidePop() {
        return hidePop;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public int getOneselfSwitch() {
        return oneselfSwitch;
    }

    public List<PhotoInfo> getPhotoInfos() {
        return mPhotoInfos;
    }

    public int getRegisterPay() {
        return registerPay;
    }

    public int getSearchShow() {
        return searchShow;
    }

    public String getToken() {
        return token;
    }

    public int getTouristStatus() {
        return touristStatus;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public YunInfo getYunInfo() {
        return yunInfo;
    }

    public void setHidePop(int hidePop) {
        this.hidePop = hidePop;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public void setOneselfSwitch(int oneselfSwitch) {
        this.oneselfSwitch = oneselfSwitch;
    }

    public void setPhotoInfos(List<PhotoInfo> photoInfos) {
        mPhotoInfos = photoInfos;
    }

    public void setRegisterPay(int registerPay) {
        this.registerPay = registerPay;
    }

    public void setSearchShow(int searchShow) {
        this.searchShow = searchShow;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTouristStatus(int touristStatus) {
        this.touristStatus = touristStatus;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public void setYunInfo(YunInfo yunInfo) {
        this.yunInfo = yunInfo;
    }
}
