/*
 * Forwards an error with its class and method names to app.location.ErrorLogger.
 */
package app.config2;

public class ErrorLogger {
    public static void logError(Throwable t, String clazz, String method) {
        app.location.ErrorLogger.logError(t, clazz, method);
    }
}
