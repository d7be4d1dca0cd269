/*
 * Pairs a CodeInfo with a UserInfo. The @SerializedName tags tie the JSON keys codeInfo and
 * userInfo to the m-prefixed fields, so renaming those fields alone leaves the Gson mapping
 * intact.
 */
package com.evvofen.yumeng.bean.respond;

import com.evvofen.yumeng.bean.CodeInfo;
import com.evvofen.yumeng.bean.UserInfo;

import com.google.gson.annotations.SerializedName;

public class CheckInviteCodeBean {

    @SerializedName("codeInfo")
    private CodeInfo mCodeInfo;

    @SerializedName("userInfo")
    private UserInfo mUserInfo;

    public CodeInfo getCodeInfo() {
        return mCodeInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        mCodeInfo = codeInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
