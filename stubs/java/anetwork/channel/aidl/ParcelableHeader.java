// Stand-in for the Alibaba networksdk (anetwork.channel.aidl.ParcelableHeader, a response's status and headers): not served.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelableHeader implements Parcelable {
    public static final Creator<ParcelableHeader> CREATOR = new Creator<ParcelableHeader>() {
        @Override
        public ParcelableHeader createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public ParcelableHeader[] newArray(int size) {
            return new ParcelableHeader[size];
        }
    };

    public int responseCode;
    public Map<String, List<String>> header;

    public ParcelableHeader(int responseCode, Map<String, List<String>> header) {
        this.responseCode = responseCode;
        this.header = header;
    }

    /** Reads a header written by writeToParcel. */
    @SuppressWarnings("unchecked")
    public static ParcelableHeader readFromParcel(Parcel in) {
        int code = in.readInt();
        return new ParcelableHeader(code, in.readHashMap(ParcelableHeader.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(responseCode);
        out.writeMap(header == null ? new HashMap<String, List<String>>() : header);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
