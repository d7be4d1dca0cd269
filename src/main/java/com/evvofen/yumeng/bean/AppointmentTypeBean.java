/*
 * Parcelable holder for an appointment type: an int url, an int type and a name. It is written to
 * a Parcel in the fixed order url, type, name. CREATOR rebuilds instances through the Parcel
 * constructor, and toString prints all three fields.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentTypeBean implements Parcelable {

    private int url;
    private int type;
    private String name;

    @Override
    public String toString() {
        return "AppointmentTypeBean{" +
                "url=" + url +
                ", type=" + type +
                ", name='" + name + '\'' +
                '}';
    }

    public static final Creator<AppointmentTypeBean> CREATOR = new Creator<AppointmentTypeBean>() {
        @Override
        public AppointmentTypeBean createFromParcel(Parcel in) {
            return new AppointmentTypeBean(in);
        }

        @Override
        public AppointmentTypeBean[] newArray(int size) {
            return new AppointmentTypeBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(int url) {
        this.url = url;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the Parcel constructor's read order exactly; changing one
        // side only would put values into the wrong fields.
        parcel.writeInt(url);
        parcel.writeInt(type);
        parcel.writeString(name);
    }

    public AppointmentTypeBean(Parcel in) {
        url = in.readInt();
        type = in.readInt();
        name = in.readString();
    }

    public AppointmentTypeBean() {
    }

    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
