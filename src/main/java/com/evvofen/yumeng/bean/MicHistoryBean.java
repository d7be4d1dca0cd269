/*
 * Holds one history record with many of the same fields as MicDetail, but keyed by id, without the
 * score strings and without Parcelable support. isBeanNull lets callers tell an empty,
 * default-filled object from a real record. Everything else is plain getters and setters.
 */
package com.evvofen.yumeng.bean;

public class MicHistoryBean {
    private int gender;
    private int privacyType;
    private int latitude;
    private int longitude;
    private int id;
    private String host;
    private String voicePath;
    private String micIntroduction;
    private String micPrice;
    private int createTime;
    private int uid;
    private int micStatus;
    private String voiceDuration;

    /**
     * True only when all three hold: id is 0, uid is 0 and micIntroduction is null. A
     * default-constructed object gives true, while one with id 0 and uid 5 gives false. Other
     * fields such as host or voicePath are ignored, so an object with only those set still counts
     * as empty. An empty-string micIntroduction counts as present.
     */
    public boolean isBeanNull() {
        return this.id == 0 && this.uid == 0 && this.micIntroduction == null;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getPrivacyType() {
        return privacyType;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getMicIntroduction() {
        return micIntroduction;
    }

    public void setMicIntroduction(String micIntroduction) {
        this.micIntroduction = micIntroduction;
    }

    public String getMicPrice() {
        return micPrice;
    }

    public void setMicPrice(String micPrice) {
        this.micPrice = micPrice;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }
}
