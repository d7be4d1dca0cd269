/*
 * Pairs one MicDetail with one UserInfo. Both start null and are set independently, so either may
 * be absent.
 */
package com.evvofen.yumeng.bean;

public class MicInfo {
    private MicDetail micDetail;
    private UserInfo userInfo;

    public MicInfo() {
    }

    public MicDetail getMicDetail() {
        return micDetail;
    }

    public void setMicDetail(MicDetail micDetail) {
        this.micDetail = micDetail;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
