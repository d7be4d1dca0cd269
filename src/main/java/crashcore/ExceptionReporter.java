/*
 * Turns a caught throwable into a text record holding its tag, the current session id and the full
 * stack. It logs the throwable as a warning and stores the record as type "exception" only once
 * the crash runtime has an app context.
 */
package crashcore;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.crash2.CrashRuntime;

public class ExceptionReporter {
    /**
     * Records a caught exception with its tag and full stack.
     */
    public static void report(Throwable error, String tag) {
        if (error == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        // String.valueOf makes a null tag print as "null" instead of throwing.
        writer.append("tag: ").append(String.valueOf(tag)).append('\n');
        writer.append("session: ").append(CrashRuntime.buildSessionId()).append('\n');
        error.printStackTrace(new PrintWriter(writer));
        Log.w("ExceptionReporter", tag, error);
        if (CrashRuntime.getAppContext() != null) {
            CrashRuntime.getReporter().report("exception", writer.toString());
        }
    }
}
