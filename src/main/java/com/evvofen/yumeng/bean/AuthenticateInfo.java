/*
 * Data holder for a user's verification and review details: review status, time, remarks and audit
 * text, image and video references, a verify code, contact information, several integer flags, and
 * a list of title/content intro entries. Each field is reached only through a plain getter and
 * setter, so strings and the list stay null and ints stay 0 until set. The nested
 * GoddessVideoIntroBean is Parcelable on its own and is the only part here that can be written to
 * a Parcel.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AuthenticateInfo {

    private String button;
    /**
     * Integer flags such as isSetSelfPhoto, isVerified and isGoddess are stored as given; this
     * class neither limits them to 0 and 1 nor interprets them.
     */
    private int isSetSelfPhoto;
    private String content;
    private String host;
    private int uid;
    private String goddessConfirmTxt;
    private int isVerified;
    private String timeShow;
    private int id;
    private String imgUrl;
    /**
     * Times here are kept as strings, so no parsing or time-zone handling happens in this class.
     */
    private String reviewTime;
    private int reviewStatus;
    private String auditContent;


    private int isGoddess;

    public int getIsGoddess() {
        return isGoddess;
    }

    public void setIsGoddess(int isGoddess) {
        this.isGoddess = isGoddess;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Declared after its getter and setter; field order does not affect how they work.
     */
    private String addTime;

    public String getButton() {
        return button;
    }

    public int getIsSetSelfPhoto() {
        return isSetSelfPhoto;
    }

    public String getContent() {
        return content;
    }

    public String getHost() {
        return host;
    }

    public int getUid() {
        return uid;
    }

    public String getGoddessConfirmTxt() {
        return goddessConfirmTxt;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getAuditContent() {
        return auditContent;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setIsSetSelfPhoto(int isSetSelfPhoto) {
        this.isSetSelfPhoto = isSetSelfPhoto;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setGoddessConfirmTxt(String goddessConfirmTxt) {
        this.goddessConfirmTxt = goddessConfirmTxt;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    private String reviewRemarks;
    private String verifyCode;
    private String videoPath;
    private String contactInformation;
    private String videoImgUrl;
    /**
     * Also plain text, so any limit it describes is not enforced here.
     */
    private String timeLimit;

    /**
     * Accessor-based mappers see this list under the property name goddessVideoIntro, because the
     * getter and setter drop the V2 suffix of the field name.
     */
    private ArrayList<GoddessVideoIntroBean> goddessVideoIntroV2;
    public String getReviewRemarks() {
        return reviewRemarks;
    }

    public void setReviewRemarks(String reviewRemarks) {
        this.reviewRemarks = reviewRemarks;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     * Title/content pair. writeToParcel writes title then content, and the Parcel constructor
     * reads them in that same order, so the two must change together.
     */
    public static class GoddessVideoIntroBean implements Parcelable{

        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Lets a Parcel, or a typed list of these entries, rebuild each one through the Parcel
         * constructor; newArray only allocates an empty array of the requested size.
         */
        public static final Creator<GoddessVideoIntroBean> CREATOR = new Creator<GoddessVideoIntroBean>() {
            @Override
            public GoddessVideoIntroBean createFromParcel(Parcel source) {
                return new GoddessVideoIntroBean(source);
            }

            @Override
            public GoddessVideoIntroBean[] newArray(int size) {
                return new GoddessVideoIntroBean[size];
            }
        };

        /**
         * Returns 0 because neither field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        /**
         * Leaves both strings null for setters or mappers to fill.
         */
        public GoddessVideoIntroBean() {
        }

        public GoddessVideoIntroBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }
    }

    public ArrayList<GoddessVideoIntroBean> getGoddessVideoIntro() {
        return goddessVideoIntroV2;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are visible
     * through the getter.
     */
    public void setGoddessVideoIntro(ArrayList<GoddessVideoIntroBean> goddessVideoIntroV2) {
        this.goddessVideoIntroV2 = goddessVideoIntroV2;
    }
}
