// Stand-in for ByteDance APM Insight (com.bytedance.apm.common.utility.NetworkUtils): not served; plain, no network.
package com.bytedance.apm.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The kind of the active connection: "wifi", "mobile", or "none". */
    public static String getNetworkAccessType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            return "mobile";
        } catch (Exception e) {
            return "none";
        }
    }
}
