// Stand-in for the Alibaba networksdk (anetwork.channel.aidl.DefaultFinishEvent, a request's end: status code and description): not served.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultFinishEvent implements Parcelable {
    public static final Creator<DefaultFinishEvent> CREATOR = new Creator<DefaultFinishEvent>() {
        @Override
        public DefaultFinishEvent createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public DefaultFinishEvent[] newArray(int size) {
            return new DefaultFinishEvent[size];
        }
    };

    public int code;
    public String desc;

    public DefaultFinishEvent(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** Reads an event written by writeToParcel. */
    public static DefaultFinishEvent readFromParcel(Parcel in) {
        return new DefaultFinishEvent(in.readInt(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
