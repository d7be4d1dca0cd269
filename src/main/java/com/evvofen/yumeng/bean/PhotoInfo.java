/*
 * Describes one photo entry, made mostly of integer flags plus URL and host strings, and carries
 * it in two ways. As an Android Parcelable, writeToParcel and the Parcel constructor must walk the
 * fields in the same order. As a row of the PHOTO_INFO table, the DAO fills it through the
 * all-arguments constructor or through the setters. compareTo orders entries by their sort string,
 * shortest first.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Comparable<PhotoInfo>, Parcelable {
    public static final long serialVersionUID = 42L;

    /**
     * The DAO's readEntity calls this with cursor offsets 0 to 17 in this parameter order, so
     * reordering the parameters means reordering that call too.
     */
    public PhotoInfo(long photoId, int type, int fire, String fileType, String imgBlurUrl, String imgNarrowUrl, int isShow, String sort, int updateTime, int createTime, int mySelf, String host, String url, int isLook, int reviewStatus, int isHead, int isAvatar, int isAdd) {
        this.photoId = photoId;
        this.type = type;
        this.fire = fire;
        this.fileType = fileType;
        this.imgBlurUrl = imgBlurUrl;
        this.imgNarrowUrl = imgNarrowUrl;
        this.isShow = isShow;
        this.sort = sort;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.mySelf = mySelf;
        this.host = host;
        this.url = url;
        this.isLook = isLook;
        this.reviewStatus = reviewStatus;
        this.isHead = isHead;
        this.isAvatar = isAvatar;
        this.isAdd = isAdd;
    }

    private long photoId;
    private int type;
    private int fire;
    private String fileType;
    private String imgBlurUrl;
    private String imgNarrowUrl;
    /**
     * Stays 1 only for objects built with the empty constructor; the all-arguments constructor and
     * the Parcel constructor overwrite it.
     */
    private int isShow = 1;
    private String sort;
    private int updateTime;
    private int createTime;
    private int mySelf;
    private String host;
    private String url;
    private int isLook;
    private int reviewStatus;

    private int isHead;

    private int isAvatar;


    private int isAdd;


    /**
     * Leaves every field at its Java default except isShow, which starts at 1. The DAO's
     * readEntity overload that takes an existing entity fills such an object through the setters.
     */
    public PhotoInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of write calls is the parcel format. isAdd is written before isAvatar here,
        // which differs from the DAO's column order but matches the read order in the Parcel
        // constructor. Any new field must be added at the same position in both places.
        dest.writeLong(photoId);
        dest.writeInt(type);
        dest.writeInt(fire);
        dest.writeString(fileType);
        dest.writeString(imgBlurUrl);
        dest.writeString(imgNarrowUrl);
        dest.writeInt(isShow);
        dest.writeString(sort);
        dest.writeInt(updateTime);
        dest.writeInt(createTime);
        dest.writeInt(mySelf);
        dest.writeString(host);
        dest.writeString(url);
        dest.writeInt(isLook);
        dest.writeInt(reviewStatus);
        dest.writeInt(isHead);
        dest.writeInt(isAdd);
        dest.writeInt(isAvatar);
    }

    public PhotoInfo(Parcel source) {
        photoId = source.readLong();
        type = source.readInt();
        fire = source.readInt();
        fileType = source.readString();
        imgBlurUrl = source.readString();
        imgNarrowUrl = source.readString();
        isShow = source.readInt();
        sort = source.readString();
        updateTime = source.readInt();
        createTime = source.readInt();
        mySelf = source.readInt();
        host = source.readString();
        url = source.readString();
        isLook = source.readInt();
        reviewStatus = source.readInt();
        isHead = source.readInt();
        // Reads isAdd before isAvatar to mirror writeToParcel. Swapping these two would silently
        // exchange their values, since both are ints.
        isAdd = source.readInt();
        isAvatar = source.readInt();
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    public int getCreateTime() {
        return createTime;
    }

    public String getFileType() {
        return fileType;
    }

    public int getFire() {
        return this.fire;
    }

    public String getHost() {
        return this.host;
    }

    public String getImgBlurUrl() {
        return this.imgBlurUrl;
    }

    public String getImgNarrowUrl() {
        return this.imgNarrowUrl;
    }

    public int getIsAdd() {
        return this.isAdd;
    }

    public int getIsAvatar() {
        return this.isAvatar;
    }

    public int getIsHead() {
        return this.isHead;
    }

    public int getIsLook() {
        return this.isLook;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public int getMySelf() {
        return this.mySelf;
    }

    public long getPhotoId() {
        return this.photoId;
    }

    public int getReviewStatus() {
        return this.reviewStatus;
    }

    @Override
    public int compareTo(PhotoInfo photoInfo) {
        // Orders by length first, so digit strings compare numerically: "9" against "10" gives k =
        // 1 - 2 = -1, and "9" sorts first. Only strings of equal length fall through to
        // lexicographic compareTo, for example "12" before "13". Both sort values must be
        // non-null, since length() is called on each.
        int k = this.sort.length() - photoInfo.getSort().length();
        if (k == 0) {
            return this.sort.compareTo(photoInfo.getSort());
        } else {
            return k;
        }
    }

    public String getSort() {
        return this.sort;
    }

    public int getType() {
        return this.type;
    }

    public int getUpdateTime() {
        return this.updateTime;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFire(int fire) {
        this.fire = fire;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setImgBlurUrl(String imgBlurUrl) {
        this.imgBlurUrl = imgBlurUrl;
    }

    public void setImgNarrowUrl(String imgNarrowUrl) {
        this.imgNarrowUrl = imgNarrowUrl;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public void setIsAvatar(int isAvatar) {
        this.isAvatar = isAvatar;
    }

    public void setIsHead(int isHead) {
        this.isHead = isHead;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setMySelf(int mySelf) {
        this.mySelf = mySelf;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
