package com.evvofen.yumeng.bean.respond;

import com.evvofen.yumeng.bean.CodeInfo;
import com.evvofen.yumeng.bean.UserInfo;

import ou300700Ou30070u30070.u3007O8_2;

/**
 * Both fields stay null until set.
 */
public class CheckInviteCodeBean {

    /**
     * The annotation string drops the field's m prefix; keep it as is when renaming the field.
     */
    @u3007O8_2("codeInfo")
    private CodeInfo mCodeInfo;

    @u3007O8_2("userInfo")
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
