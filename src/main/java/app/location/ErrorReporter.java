/*
 * The static report and reportError forward a throwable, with its class and method tags, to the
 * shared instance's handleError with flag 1. They do nothing while instance is unset.
 */
package app.location;

public class ErrorReporter {
	public static ErrorReporter instance;

	public static void report(Throwable t, String clazz, String method) {
		ErrorReporter reporter = instance;
		if (reporter != null) {
			reporter.handleError(t, 1, clazz, method);
		}
	}

	public static void reportError(Throwable t, String clazz, String method) {
		report(t, clazz, method);
	}
	public void init() {
		throw null;
	}

	public void applyConfig(SdkConfig config, boolean debug) {
		throw null;
	}

	public void logFailure(SdkConfig config, String clazz, String method) {
		throw null;
	}

	public void handleError(final Throwable t, final int flag, String clazz,
                      String method) {
		throw null;
	}

	public Thread.UncaughtExceptionHandler handler;
	public boolean enabled = true;
}
