package util;

import android.util.Log;

/** Warning lines of the placeholder builder to Logcat. */
public class Sink {

    public static void warn(String msg) {
        Log.w("Placeholder", msg);
    }
}
