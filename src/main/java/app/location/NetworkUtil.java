/*
 * Reports the type of the connected active network using ConnectivityManager.
 */
package app.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * The active network's type (ConnectivityManager.TYPE_*, 1 is Wi-Fi), -1 when there is none.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that is present but not connected counts as none. Any exception, including
            // a missing service, also gives -1, so callers never see a throw.
            return info == null || !info.isConnected() ? -1 : info.getType();
        } catch (Exception e) {
            return -1;
        }
    }
}
