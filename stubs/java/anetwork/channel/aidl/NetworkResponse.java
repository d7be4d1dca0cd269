// Stand-in for the Alibaba networksdk (anetwork.channel.aidl.NetworkResponse, a whole response): not served.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the library's class, this stub declares no CREATOR field, so Android's Parcel cannot
 * rebuild it from a parcel by class; only a direct call to readFromParcel reads one back.
 */
public class NetworkResponse implements Parcelable {
    public int statusCode;
    public String desc;
    public byte[] bytedata;

    public NetworkResponse(int statusCode, String desc, byte[] bytedata) {
        this.statusCode = statusCode;
        this.desc = desc;
        this.bytedata = bytedata;
    }

    /** Reads a response written by writeToParcel. */
    public static NetworkResponse readFromParcel(Parcel in) {
        return new NetworkResponse(in.readInt(), in.readString(), in.createByteArray());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(statusCode);
        out.writeString(desc);
        out.writeByteArray(bytedata);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
