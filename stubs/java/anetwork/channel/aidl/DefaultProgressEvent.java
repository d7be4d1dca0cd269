// Stand-in for the Alibaba networksdk (anetwork.channel.aidl.DefaultProgressEvent, one received chunk): not served.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultProgressEvent implements Parcelable {
    public static final Creator<DefaultProgressEvent> CREATOR = new Creator<DefaultProgressEvent>() {
        @Override
        public DefaultProgressEvent createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public DefaultProgressEvent[] newArray(int size) {
            return new DefaultProgressEvent[size];
        }
    };

    public int index;
    public int size;
    public int total;
    public byte[] data;

    public DefaultProgressEvent(int index, int size, int total, byte[] data) {
        this.index = index;
        this.size = size;
        this.total = total;
        this.data = data;
    }

    /** Reads an event written by writeToParcel. */
    public static DefaultProgressEvent readFromParcel(Parcel in) {
        return new DefaultProgressEvent(in.readInt(), in.readInt(), in.readInt(), in.createByteArray());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(index);
        out.writeInt(size);
        out.writeInt(total);
        out.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
