/*
 * Carries nine profile display values and lets Android pass them between components as a
 * Parcelable. writeToParcel and the Parcel constructor must visit fields in the same order and
 * with the same types, since a Parcel stores no field names. CREATOR is what the platform calls to
 * rebuild an instance.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeInfo implements Parcelable {
    private String distance;
    private int favoriteStatus;
    private String cityName;
    private String onlineString;
    private int onlineStatus;
    private int showDetailStatus;
    private int appraiseStatus;
    private int blackStatus;
    private String photoNum;

    /**
     * Leaves every String null and every int 0 until setters run.
     */
    public HomeInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the whole layout: distance, favoriteStatus, cityName, onlineString, then
        // four ints, then photoNum. A field added here must go at the same position in the
        // constructor below, or every later read shifts, e.g. an int read where a String was
        // written. A null String is written as null and read back as null.
        dest.writeString(this.distance);
        dest.writeInt(this.favoriteStatus);
        dest.writeString(this.cityName);
        dest.writeString(this.onlineString);
        dest.writeInt(this.onlineStatus);
        dest.writeInt(this.showDetailStatus);
        dest.writeInt(this.appraiseStatus);
        dest.writeInt(this.blackStatus);
        dest.writeString(this.photoNum);
    }

    /**
     * Reads in exactly the write order; it is public so that CREATOR, or any caller holding a
     * Parcel, can use it.
     */
    public HomeInfo(Parcel in) {
        this.distance = in.readString();
        this.favoriteStatus = in.readInt();
        this.cityName = in.readString();
        this.onlineString = in.readString();
        this.onlineStatus = in.readInt();
        this.showDetailStatus = in.readInt();
        this.appraiseStatus = in.readInt();
        this.blackStatus = in.readInt();
        this.photoNum = in.readString();
    }

    /**
     * Android finds this through the field name CREATOR, so it must stay public static final with
     * that name; newArray only sizes an array whose slots are null.
     */
    public static final Creator<HomeInfo> CREATOR = new Creator<HomeInfo>() {
        @Override
        public HomeInfo createFromParcel(Parcel source) {
            return new HomeInfo(source);
        }

        @Override
        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };

    public int getAppraiseStatus() {
        return appraiseStatus;
    }

    public int getBlackStatus() {
        return blackStatus;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistance() {
        return distance;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getOnlineString() {
        return onlineString;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public int getShowDetailStatus() {
        return showDetailStatus;
    }

    public void setAppraiseStatus(int appraiseStatus) {
        this.appraiseStatus = appraiseStatus;
    }

    public void setBlackStatus(int blackStatus) {
        this.blackStatus = blackStatus;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOnlineString(String onlineString) {
        this.onlineString = onlineString;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public void setShowDetailStatus(int showDetailStatus) {
        this.showDetailStatus = showDetailStatus;
    }
}
