/*
 * Turns a throwable's stack trace into text. It yields an empty string for null, or when any cause
 * in the chain is an UnknownHostException.
 */
package app.location;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * 错误日志
 */
public final class ThrowableLogger {

    public static void logError(Throwable throwable) {
        if (LogConfig.enabled) {
            stackTraceToString(throwable);
        }
    }

    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        // Walks getCause() starting from the throwable itself, so a wrapped UnknownHostException
        // at any depth suppresses the trace.
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }
}
