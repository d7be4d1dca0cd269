/*
 * Passes an error with its class and method names on to app.location.ErrorReporter.
 */
package app.config2;

public class ErrorReporter {
    public static void report(Throwable t, String clazz, String method) {
        app.location.ErrorReporter.report(t, clazz, method);
    }
}
