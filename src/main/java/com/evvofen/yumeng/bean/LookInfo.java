/*
 * Carries a set of counters and status codes plus an optional nested pair of contact strings, and
 * moves them between Android components as a Parcelable. writeToParcel flattens the nested
 * ContactInfoBean first and then nine ints, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. The nested bean has its own writeToParcel, constructor and
 * CREATOR, and the outer class's writeParcelable and readParcelable calls drive it. The rest are
 * plain getters and setters with no checks.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LookInfo implements Parcelable {

    /**
     * May be null: writeParcelable records a null marker and readParcelable returns null for it,
     * so a missing nested bean comes back from a round trip as null.
     */
    private ContactInfoBean contactInfo;
    private int lookCount;
    private int useLookCount;
    private int contactShowStatus;
    private int accountStatus;
    /**
     * Starts at 1 only for objects built with the no-arg constructor. The Parcel constructor
     * overwrites it with whatever was written, so a parcelled copy keeps the sender's value, not
     * this default.
     */
    private int albumUseShowStatus = 1;
    private int detailCount;
    private int useDetailCount;
    private int lookStatus;
    private int videoUseShowStatus;

    public LookInfo() {
    }

    @Override
    public int describeContents() {
        // Zero means no field holds a file descriptor, so no special parcel handling is requested.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing the same flags through gives the nested bean the write flags the outer object
        // received.
        dest.writeParcelable(this.contactInfo, flags);
        dest.writeInt(this.lookCount);
        dest.writeInt(this.useLookCount);
        dest.writeInt(this.contactShowStatus);
        dest.writeInt(this.accountStatus);
        dest.writeInt(this.albumUseShowStatus);
        dest.writeInt(this.detailCount);
        dest.writeInt(this.useDetailCount);
        dest.writeInt(this.lookStatus);
        dest.writeInt(this.videoUseShowStatus);
    }

    /**
     * Reads must follow writeToParcel exactly: ten values, the nested bean first, then nine
     * ints. A shifted read hands each int to the wrong field without any error.
     */
    public LookInfo(Parcel in) {
        // The nested class's own class loader lets readParcelable resolve the written class name
        // to ContactInfoBean and find its CREATOR.
        this.contactInfo = in.readParcelable(ContactInfoBean.class.getClassLoader());
        this.lookCount = in.readInt();
        this.useLookCount = in.readInt();
        this.contactShowStatus = in.readInt();
        this.accountStatus = in.readInt();
        this.albumUseShowStatus = in.readInt();
        this.detailCount = in.readInt();
        this.useDetailCount = in.readInt();
        this.lookStatus = in.readInt();
        this.videoUseShowStatus = in.readInt();
    }

    /**
     * Android's unmarshalling looks up this public static field by the name CREATOR, so renaming
     * it or making it non-static stops LookInfo from being read back.
     */
    public static final Creator<LookInfo> CREATOR = new Creator<LookInfo>() {
        @Override
        public LookInfo createFromParcel(Parcel source) {
            return new LookInfo(source);
        }

        @Override
        public LookInfo[] newArray(int size) {
            return new LookInfo[size];
        }
    };

    public int getDetailCount() {
        return detailCount;
    }

    public void setDetailCount(int detailCount) {
        this.detailCount = detailCount;
    }

    public int getUseDetailCount() {
        return useDetailCount;
    }

    public void setUseDetailCount(int useDetailCount) {
        this.useDetailCount = useDetailCount;
    }

    public int getVideoUseShowStatus() {
        return videoUseShowStatus;
    }

    public void setVideoUseShowStatus(int videoUseShowStatus) {
        this.videoUseShowStatus = videoUseShowStatus;
    }

    public ContactInfoBean getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfoBean contactInfo) {
        this.contactInfo = contactInfo;
    }

    public int getLookCount() {
        return lookCount;
    }

    public void setLookCount(int lookCount) {
        this.lookCount = lookCount;
    }

    public int getUseLookCount() {
        return useLookCount;
    }

    public void setUseLookCount(int useLookCount) {
        this.useLookCount = useLookCount;
    }

    public int getContactShowStatus() {
        return contactShowStatus;
    }

    public void setContactShowStatus(int contactShowStatus) {
        this.contactShowStatus = contactShowStatus;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getAlbumUseShowStatus() {
        return albumUseShowStatus;
    }

    public void setAlbumUseShowStatus(int albumUseShowStatus) {
        this.albumUseShowStatus = albumUseShowStatus;
    }

    public int getLookStatus() {
        return lookStatus;
    }

    public void setLookStatus(int lookStatus) {
        this.lookStatus = lookStatus;
    }

    /**
     * Holds two strings, weixin then qq, and parcels itself independently of LookInfo through its
     * own CREATOR.
     */
    public static class ContactInfoBean implements Parcelable {

        private String weixin;
        private String qq;

        public ContactInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it as null, so either string may be
            // absent. The order weixin then qq must match the Parcel constructor below.
            dest.writeString(this.weixin);
            dest.writeString(this.qq);
        }

        public ContactInfoBean(Parcel in) {
            this.weixin = in.readString();
            this.qq = in.readString();
        }

        public static final Creator<ContactInfoBean> CREATOR = new Creator<ContactInfoBean>() {
            @Override
            public ContactInfoBean createFromParcel(Parcel source) {
                return new ContactInfoBean(source);
            }

            @Override
            public ContactInfoBean[] newArray(int size) {
                return new ContactInfoBean[size];
            }
        };

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }
}
