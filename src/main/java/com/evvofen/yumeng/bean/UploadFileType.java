/*
 * Maps each upload kind to a fixed string returned by getType.
 */
package com.evvofen.yumeng.bean;

public enum UploadFileType {
    AUDIO("audio"),
    AVATAR("avatar"),
    ALBUM("album"),
    MEET("meet"),
    /**
     * getType can differ from name(): DETAIL gives userDetaiApply, not DETAIL.
     */
    DETAIL("userDetaiApply"),
    APPEAL("appraiseAppeal"),
    REPORT("report"),
    VIDEO("video"),
    GODDESS("goddessVideo"),
    AUTHENTICATE("authenticate")
    ;

    private String type;

    UploadFileType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
