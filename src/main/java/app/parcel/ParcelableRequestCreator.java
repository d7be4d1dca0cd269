/*
 * Rebuilds ParcelableRequest objects from a Parcel; the untyped Creator overrides only forward to
 * the typed fromParcel and createArray.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableRequest;

public final class ParcelableRequestCreator implements Parcelable.Creator {

    public ParcelableRequest fromParcel(Parcel parcel) {
        return ParcelableRequest.readFromParcel(parcel);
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
    public ParcelableRequest[] createArray(int i) {
        return new ParcelableRequest[i];
    }
}
