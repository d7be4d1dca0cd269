package log;

import android.util.Log;

/** Error lines of the placeholder views to Logcat. */
public class DebugLog {

    public static void e(String msg) {
        Log.e("Placeholder", msg);
    }
}
