/*
 * Passes a throwable with its class and method names on to ErrorLogger.
 */
package app.location;

public class CrashReporter {
    public static void reportError(Throwable t, String clazz, String method) {
        ErrorLogger.log(t, clazz, method);
    }
}
