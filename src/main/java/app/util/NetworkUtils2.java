/*
 * Checks connectivity through ConnectivityManager and whether a proxy host and port are set in
 * system properties.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

public class NetworkUtils2 {
    public static byte flag = 0;
    /**
     * Content URI of the telephony provider's preferred APN row.
     */
    public static final Uri PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        // No active network (null) leaves the result false.
        if (networkInfo != null) {
            isAvailable = networkInfo.isAvailable();
        }
        return isAvailable;
    }

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        NetworkInfo activeNetwork = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cm != null){
                activeNetwork = cm.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            return null;
        }
        return activeNetwork;
    }

    public static boolean isProxySet() {
        boolean set = false;
        try {
            String host = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            // A missing port becomes -1, so the check fails; "8080" gives 8080; a non-numeric port
            // throws NumberFormatException, caught below as false.
            int p = Integer.parseInt(port != null ? port : "-1");
            // Proxy is set only if there is host and port
            set = !TextUtils.isEmpty(host) && p != -1;
        } catch (Exception ex) {
            set = false;
        }
        return set;
    }


}
