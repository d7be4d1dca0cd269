/*
 * Routes SDK log output to the callback handed to init, or, when there is no callback, to Logcat
 * only if the app is debuggable.
 */
package app.identity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import app.sdk.LogCallback;

public class AppLog {

    public static int buildCode;

    public static LogCallback logger;

    public static boolean debuggable;

    static {
        // With the literal shown, the first character is '1', which is below '4', so buildCode
        // ends up 10051.
        if (String.valueOf(10051).charAt(0) >= '4') {
            buildCode = 10009650;
        } else {
            buildCode = 10051;
        }
    }

    public static void init(Context context, @NonNull LogCallback logCallback) {
        try {
            // If reading the flags fails, the app is treated as debuggable, so that without a
            // callback messages still reach Logcat.
            debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Throwable e) {
            debuggable = true;
        }
        logger = logCallback;
    }

    /**
     * Before init runs, logger is null and debuggable is false, so messages are dropped.
     */
    public static void log(String format, Throwable throwable) {
        if (logger != null) {
            logger.log(format, throwable);
        } else if (debuggable) {
            Log.d("AppLog", format, throwable);
        }
    }

    public static void info(String format) {
        log(format, null);
    }

    public static void logError(Throwable e) {
        log("U SHALL NOT PASS!", e);
    }
}
