package app.util;

import android.util.Log;

/** The app's log: tagged lines to Logcat. */
public class Logger {
    /**
     * No folder: QR codes made with it as their save folder (QrCodeGenerator) stay in memory.
     */
    public static final String TAG = null;
    public static final String DEFAULT = null;

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** One line of the parts joined by spaces, under the first part as its tag. */
    public static void log(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
