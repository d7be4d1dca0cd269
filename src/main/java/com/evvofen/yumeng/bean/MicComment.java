/*
 * Carries two identifier strings and an int maxDuration between Android components as a
 * Parcelable. writeToParcel writes cid, accid, then maxDuration, and the Parcel constructor, which
 * CREATOR calls, reads them in the same order. Changing one side without the other shifts values
 * into the wrong fields.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MicComment implements Parcelable {

    private String cid;
    private String accid;
    private int maxDuration;

    public MicComment() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.accid);
        // An unset maxDuration travels as 0, the int default, because no separate presence flag is
        // written.
        dest.writeInt(this.maxDuration);
    }

    public MicComment(Parcel in) {
        this.cid = in.readString();
        this.accid = in.readString();
        this.maxDuration = in.readInt();
    }

    public static final Creator<MicComment> CREATOR = new Creator<MicComment>() {
        @Override
        public MicComment createFromParcel(Parcel source) {
            return new MicComment(source);
        }

        @Override
        public MicComment[] newArray(int size) {
            return new MicComment[size];
        }
    };

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }
}
