/*
 * Carries a gift's name, count, price and image url, and can be passed between Android components
 * as a Parcelable. writeToParcel writes the four fields in a fixed order and the parcel
 * constructor reads them back in that same order, so any added field must go into both at the same
 * position.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftBean implements Parcelable {
    private String giftName;
    private int num;
    private int price;
    private String url;

    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel in) {
            return new GiftBean(in);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };

    public GiftBean() {
    }

    public GiftBean(Parcel in) {
        giftName = in.readString();
        num = in.readInt();
        price = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(giftName);
        parcel.writeInt(num);
        parcel.writeInt(price);
        parcel.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
