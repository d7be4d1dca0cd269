/*
 * Logs an exception under the AMapLocation tag, only when LogConfig.enabled is set.
 */
package app.location;

import android.util.Log;

public class LogUtils {
    public static void logException(Throwable e) {
        if (LogConfig.enabled) {
            Log.w("AMapLocation", e);
        }
    }
}
