/*
 * Records a claim time for a user as a pair of longs, uid and timestamp. It is a Parcelable,
 * written and read in the order uid then timestamp. It is also the entity mapped by
 * BizcardReceivedTimeDao, where uid is the primary key.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BizcardReceivedTime implements Parcelable {
    /**
     * 用户id
     */
    private long uid;
    /**
     * 领取时间戳
     */
    private long timestamp;

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the two values.
     */
    public BizcardReceivedTime(Parcel in) {
        uid = in.readLong();
        timestamp = in.readLong();
    }

    public static final Creator<BizcardReceivedTime> CREATOR = new Creator<BizcardReceivedTime>() {
        @Override
        public BizcardReceivedTime createFromParcel(Parcel in) {
            return new BizcardReceivedTime(in);
        }

        @Override
        public BizcardReceivedTime[] newArray(int size) {
            return new BizcardReceivedTime[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * BizcardReceivedTimeDao.readEntity uses this constructor to build an entity from a cursor
     * row.
     */
    public BizcardReceivedTime(long uid, long timestamp) {
        this.uid = uid;
        this.timestamp = timestamp;
    }

    public BizcardReceivedTime() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
