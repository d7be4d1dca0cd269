/*
 * Carries one account record (accid, uid, name, token) and implements Parcelable so it can move
 * between Android components. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, string, long, string, string, or values shift into the wrong fields. YunInfoDao
 * builds rows through the four-argument constructor.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 云|信息 数据库
 */
public class YunInfo implements Parcelable {
    /**
     * Android rebuilds instances through this static CREATOR; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<YunInfo> CREATOR = new Creator<YunInfo>() {
        @Override
        public YunInfo createFromParcel(Parcel in) {
            return new YunInfo(in);
        }

        @Override
        public YunInfo[] newArray(int size) {
            return new YunInfo[size];
        }
    };

    private String accid; //云信的账号id

    private long uid; //平台的用户id

    private String name; //用户昵称

    private String neteaseToken; //云信的token

    public YunInfo(){

    }
    public YunInfo(String accid, long uid, String name, String neteaseToken) {
        this.accid = accid;
        this.uid = uid;
        this.name = name;
        this.neteaseToken = neteaseToken;
    }

    public YunInfo(Parcel in) {
        accid = in.readString();
        uid = in.readLong();
        name = in.readString();
        neteaseToken = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeteaseToken() {
        return neteaseToken;
    }

    public void setNeteaseToken(String neteaseToken) {
        this.neteaseToken = neteaseToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accid);
        dest.writeLong(uid);
        dest.writeString(name);
        dest.writeString(neteaseToken);
    }

}
