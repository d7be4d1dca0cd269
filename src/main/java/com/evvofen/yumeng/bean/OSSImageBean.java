/*
 * Holds five strings for one image: blurId, originId, thumbnailId, path and url. All start null
 * and are set one by one. No method checks or combines them, so callers must handle any that stay
 * null.
 */
package com.evvofen.yumeng.bean;

public class OSSImageBean {

    private String blurId;
    private String originId;
    private String path;
    private String thumbnailId;
    private String url;

    public OSSImageBean() {
    }

    public String getBlurId() {
        return blurId;
    }

    public void setBlurId(String blurId) {
        this.blurId = blurId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
