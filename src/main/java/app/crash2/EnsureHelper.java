/*
 * Holds one shared EnsureReporter, created at class load, and forwards caught throwables to it.
 */
package app.crash2;

public class EnsureHelper {
    public static EnsureReporter reporter = new EnsureReporter();

    public static EnsureReporter getReporter() {
        return reporter;
    }

    public static void reportThrowable(Throwable throwable, String tag) {
        reporter.reportCaught(throwable, tag);
    }
}
