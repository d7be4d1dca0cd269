package app.location;

import android.util.Log;

/**
 * Logs an SDK error with the class and method it was caught in, and hands it to ErrorReporter.
 */
public class ErrorLogger {
    public static void log(Throwable t, String clazz, String method) {
        if (LogConfig.enabled) {
            Log.w("AMapLocation", clazz + "." + method, t);
        }
        ErrorReporter.report(t, clazz, method);
    }

    public static void logError(Throwable t, String clazz, String method) {
        log(t, clazz, method);
    }

    public static void logException(Throwable t, String clazz, String method) {
        log(t, clazz, method);
    }

    public static void reportError(Throwable t, String clazz, String method) {
        log(t, clazz, method);
    }
}
