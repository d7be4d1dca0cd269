/*
 * Wraps a list of PhotoInfo, null until filled, so check it before iterating.
 */
package com.evvofen.yumeng.bean.respond;

import com.evvofen.yumeng.bean.PhotoInfo;
import java.util.List;

public class UserAlbumBean {
    private List<PhotoInfo> photoList;

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }
}
