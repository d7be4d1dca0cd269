package com.evvofen.yumeng.bean;

/**
 * A picture attached to a report: its uploaded object key and local path.
 */
public class ReportPhoto {
    private String objKey;
    private String localPath;

    public String getObjKey() {
        return objKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public ReportPhoto(String objKey, String localPath) {
        this.objKey = objKey;
        this.localPath = localPath;
    }
}
