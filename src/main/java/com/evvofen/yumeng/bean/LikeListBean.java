/*
 * Holds a user's uid, avatar, gender and nickname as a Parcelable so Android can pass them between
 * components; writing and reading visit the four fields in one fixed order.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeListBean implements Parcelable {

    private int uid;
    private String avatar;
    private int gender;
    private String nickname;

    public LikeListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order uid, avatar, gender, nickname is the only layout record; the Parcel
        // constructor reads in this order, so both must change together.
        dest.writeInt(this.uid);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeString(this.nickname);
    }

    public LikeListBean(Parcel in) {
        this.uid = in.readInt();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.nickname = in.readString();
    }

    /**
     * Looked up by the name CREATOR; it keeps the public static final form the platform expects.
     */
    public static final Parcelable.Creator<LikeListBean> CREATOR = new Parcelable.Creator<LikeListBean>() {
        @Override
        public LikeListBean createFromParcel(Parcel source) {
            return new LikeListBean(source);
        }

        @Override
        public LikeListBean[] newArray(int size) {
            return new LikeListBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
