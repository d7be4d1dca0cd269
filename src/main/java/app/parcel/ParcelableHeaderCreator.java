/*
 * Rebuilds ParcelableHeader objects from a Parcel; the untyped Creator overrides only forward to
 * the typed fromParcel and createArray.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableHeader;

public final class ParcelableHeaderCreator implements Parcelable.Creator {

    public ParcelableHeader fromParcel(Parcel parcel) {
        return ParcelableHeader.readFromParcel(parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    /**
     * Returns i null slots; a negative i throws NegativeArraySizeException.
     */
    public ParcelableHeader[] createArray(int i) {
        return new ParcelableHeader[i];
    }
}
