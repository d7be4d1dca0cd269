/*
 * Rebuilds DefaultProgressEvent objects from a Parcel; the untyped Creator overrides
 * createFromParcel and newArray only forward to the typed helpers.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultProgressEvent;

public final class DefaultProgressEventCreator implements Parcelable.Creator {

    public DefaultProgressEvent fromParcel(Parcel parcel) {
        return DefaultProgressEvent.readFromParcel(parcel);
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
    public DefaultProgressEvent[] createArray(int i) {
        return new DefaultProgressEvent[i];
    }
}
