/*
 * Rebuilds NetworkResponse objects from a Parcel; the untyped Creator overrides only forward to
 * the typed fromParcel and createArray.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.NetworkResponse;

public final class NetworkResponseCreator implements Parcelable.Creator {

    public NetworkResponse fromParcel(Parcel parcel) {
        return NetworkResponse.readFromParcel(parcel);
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
    public NetworkResponse[] createArray(int i) {
        return new NetworkResponse[i];
    }
}
