/*
 * Carries the details of one record keyed by mid and uid (text fields, coordinates, status codes
 * and score strings) and passes them between Android components as a Parcelable. writeToParcel
 * flattens sixteen values and the Parcel constructor, reached through CREATOR, reads them back.
 * Their order follows neither the field list nor the accessor order, so the two methods must be
 * edited together. The remaining methods are plain getters and setters.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MicDetail implements Parcelable {

    private int uid;
    private int mid;
    private String connectionRate;
    /**
     * micPrice, voiceDuration, score, connectionRate and avgScore are Strings, so any numeric use
     * needs parsing by the caller.
     */
    private String micPrice;
    private String voicePath;
    private int gender;
    /**
     * Coordinates are ints, not doubles, and this class does no conversion on them.
     */
    private int latitude;
    private String host;
    private String score;
    private String voiceDuration;
    private int micStatus;
    private int createTime;
    private String micIntroduction;
    private int privacyType;
    private int longitude;
    private String avgScore;

    public MicDetail() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence: mid, uid, then five strings, then six ints, then score, connectionRate and
        // avgScore. mid goes first even though uid is declared first.
        dest.writeInt(this.mid);
        dest.writeInt(this.uid);
        dest.writeString(this.micIntroduction);
        dest.writeString(this.host);
        dest.writeString(this.voicePath);
        dest.writeString(this.voiceDuration);
        dest.writeString(this.micPrice);
        dest.writeInt(this.gender);
        dest.writeInt(this.privacyType);
        dest.writeInt(this.createTime);
        // longitude is written before latitude and the constructor reads them in that order.
        // Swapping only one side would silently exchange the two coordinates.
        dest.writeInt(this.longitude);
        dest.writeInt(this.latitude);
        dest.writeInt(this.micStatus);
        dest.writeString(this.score);
        dest.writeString(this.connectionRate);
        dest.writeString(this.avgScore);
    }

    /**
     * Mirrors writeToParcel value for value. readString returns null wherever null was written, so
     * any string field may come back null.
     */
    public MicDetail(Parcel in) {
        this.mid = in.readInt();
        this.uid = in.readInt();
        this.micIntroduction = in.readString();
        this.host = in.readString();
        this.voicePath = in.readString();
        this.voiceDuration = in.readString();
        this.micPrice = in.readString();
        this.gender = in.readInt();
        this.privacyType = in.readInt();
        this.createTime = in.readInt();
        this.longitude = in.readInt();
        this.latitude = in.readInt();
        this.micStatus = in.readInt();
        this.score = in.readString();
        this.connectionRate = in.readString();
        this.avgScore = in.readString();
    }

    /**
     * Android finds this public static field by name when reading a MicDetail back from a Parcel,
     * so it must keep the name CREATOR.
     */
    public static final Creator<MicDetail> CREATOR = new Creator<MicDetail>() {
        @Override
        public MicDetail createFromParcel(Parcel source) {
            return new MicDetail(source);
        }

        @Override
        public MicDetail[] newArray(int size) {
            return new MicDetail[size];
        }
    };

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getConnectionRate() {
        return connectionRate;
    }

    public void setConnectionRate(String connectionRate) {
        this.connectionRate = connectionRate;
    }

    public String getMicPrice() {
        return micPrice;
    }

    public void setMicPrice(String micPrice) {
        this.micPrice = micPrice;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getMicIntroduction() {
        return micIntroduction;
    }

    public void setMicIntroduction(String micIntroduction) {
        this.micIntroduction = micIntroduction;
    }

    public int getPrivacyType() {
        return privacyType;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }
}
