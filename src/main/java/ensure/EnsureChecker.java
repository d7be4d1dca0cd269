package ensure;

import java.util.Map;

import app.crash2.CrashRuntime;
import crashcore.ExceptionReporter;

public class EnsureChecker {
    /**
     * A caught throwable; uncaught ones belong to the crash handler.
     */
    public static void report(Throwable t, String tag, boolean caught) {
        if (!EnsureSwitch.isEnabled()) {
            return;
        }
        ExceptionReporter.report(t, (caught ? "caught:" : "") + tag);
    }

    /**
     * A failed check without a throwable: the stack from skip frames down, the reason and extras.
     */
    public static void record(StackTraceElement[] stack, int skip, String tag, String reason, Map<String, String> extraInfo) {
        if (!EnsureSwitch.isEnabled() || CrashRuntime.getAppContext() == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("tag: ").append(tag).append('\n');
        sb.append("reason: ").append(reason).append('\n');
        if (extraInfo != null) {
            for (Map.Entry<String, String> e : extraInfo.entrySet()) {
                sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
            }
        }
        if (stack != null) {
            for (int i = Math.max(0, skip); i < stack.length; i++) {
                sb.append("\tat ").append(stack[i]).append('\n');
            }
        }
        CrashRuntime.getReporter().report("ensure", sb.toString());
    }
}
