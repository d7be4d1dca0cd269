/*
 * Reports device and network details: the network type comes from the active connection and the
 * locale from the current configuration. Fixed identifier strings come from a lazily created
 * shared instance whose constructor ignores its context.
 */
package app.net.util;

import android.content.Context;
import android.net.NetworkInfo;

import permission.PermissionUtils;

public class DeviceInfo {
    public static DeviceInfo instance;

    public static NetworkType getNetworkType(Context context) {
        try {
            NetworkInfo info = PermissionUtils.getActiveNetworkInfo(null, context);
            // Type 0 is a mobile connection, refined by its subtype, and type 1 is Wi-Fi. No
            // connection, any other type or any exception gives NONE.
            if (info != null && info.getType() == 0) {
                return NetworkType.fromSubtype(info.getSubtype());
            }
            if (info != null && info.getType() == 1) {
                return NetworkType.WIFI;
            }
            return NetworkType.NONE;
        } catch (Exception e) {
            return NetworkType.NONE;
        }
    }

    public DeviceInfo(Context context) {
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public String getDeviceId() {
        return "000000000000000";
    }

    public String getSubscriberId() {
        return "000000000000000";
    }

    public String getMacAddress() {
        return "00:00:00:00:00:00";
    }

    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }
        // Any failure while reading the configuration returns an empty string, just as a null
        // context does.
        try {
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
