/*
 * Rebuilds DefaultFinishEvent objects from a Parcel; the untyped Creator overrides only forward to
 * the typed fromParcel and createArray.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultFinishEvent;

public final class DefaultFinishEventCreator implements Parcelable.Creator {

    public DefaultFinishEvent fromParcel(Parcel parcel) {
        return DefaultFinishEvent.readFromParcel(parcel);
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
    public DefaultFinishEvent[] createArray(int i) {
        return new DefaultFinishEvent[i];
    }
}
