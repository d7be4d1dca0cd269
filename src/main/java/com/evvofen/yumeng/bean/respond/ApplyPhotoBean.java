/*
 * Holds a single PhotoInfo through a plain getter and setter, with no checks or copying.
 */
package com.evvofen.yumeng.bean.respond;

import com.evvofen.yumeng.bean.PhotoInfo;

public class ApplyPhotoBean {
    private PhotoInfo photoInfo;

    public PhotoInfo getPhotoInfo() {
        return photoInfo;
    }

    public void setPhotoInfo(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
    }
}
