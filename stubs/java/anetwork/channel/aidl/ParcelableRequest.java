// Stand-in for the Alibaba networksdk (anetwork.channel.aidl.ParcelableRequest, a request sent to the network process): not served.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ParcelableRequest implements Parcelable {
    public String url;
    public String method;
    public Map<String, String> headers;
    public int connectTimeout;
    public int readTimeout;

    public ParcelableRequest(String url, String method, Map<String, String> headers, int connectTimeout,
            int readTimeout) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /** Reads a request written by writeToParcel. */
    @SuppressWarnings("unchecked")
    public static ParcelableRequest readFromParcel(Parcel in) {
        String url = in.readString();
        String method = in.readString();
        Map<String, String> headers = in.readHashMap(ParcelableRequest.class.getClassLoader());
        return new ParcelableRequest(url, method, headers, in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
        out.writeString(method);
        out.writeMap(headers == null ? new HashMap<String, String>() : headers);
        out.writeInt(connectTimeout);
        out.writeInt(readTimeout);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
