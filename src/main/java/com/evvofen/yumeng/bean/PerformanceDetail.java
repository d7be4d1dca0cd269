/*
 * Holds one performance record of three strings (source, add time, grade) so Android can pass it
 * between components as a Parcelable. writeToParcel flattens it, and CREATOR rebuilds it through
 * the Parcel constructor.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PerformanceDetail implements Parcelable {
    private String source;
    private String addTime;
    private String grade;

    public PerformanceDetail() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (addTime, then source, then grade) is the parcel format. The Parcel
        // constructor must read in exactly this order, or the values land in the wrong fields.
        dest.writeString(addTime);
        dest.writeString(source);
        dest.writeString(grade);
    }

    public PerformanceDetail(Parcel source) {
        addTime = source.readString();
        // The parameter named source shadows the field, so this.source is needed to assign the
        // field.
        this.source = source.readString();
        grade = source.readString();
    }

    public String getAddTime() {
        return addTime;
    }

    public String getGrade() {
        return grade;
    }

    public String getSource() {
        return source;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public static final Creator<PerformanceDetail> CREATOR = new Creator<PerformanceDetail>() {
        @Override
        public PerformanceDetail createFromParcel(Parcel source) {
            return new PerformanceDetail(source);
        }

        @Override
        public PerformanceDetail[] newArray(int size) {
            return new PerformanceDetail[size];
        }
    };
}
