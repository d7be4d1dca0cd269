/*
 * Holds a content string, a token, a UserInfo and a YunInfo through plain accessors.
 * @SerializedName maps the userInfo key onto mUserInfo, and yunInfo is tagged with its own name.
 */
package com.evvofen.yumeng.bean.respond;

import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.YunInfo;

import com.google.gson.annotations.SerializedName;

public class RegisterBean {
    private String content;
    /**
     * token and content stay null until set, so callers reading them should check for null.
     */
    private String token;
    @SerializedName("userInfo")
    private UserInfo mUserInfo;

    @SerializedName("yunInfo")
    private YunInfo yunInfo;

    public String getContent() {
        return content;
    }

    public String getToken() {
        return token;
    }


    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public YunInfo getYunInfo() {
        return yunInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public void setYunInfo(YunInfo yunInfo) {
        this.yunInfo = yunInfo;
    }

}
