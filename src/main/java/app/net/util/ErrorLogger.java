/*
 * Logs a throwable's stack trace as a warning under the tag ErrorLogger, unconditionally.
 */
package app.net.util;

import android.util.Log;

public class ErrorLogger {
    public static void log(Throwable t) {
        Log.w("ErrorLogger", t);
    }
}
