/*
 * Gates ensure reporting on the config's ensure switch. reportCaught also drops throwables matched
 * by EnsureFilter before passing them to EnsureChecker. reportException goes straight to
 * ExceptionReporter without either check.
 */
package app.crash2;

import filter.EnsureFilter;

import java.util.Map;

import crashcore.ExceptionReporter;
import ensure.EnsureChecker;
import ensure.EnsureSwitch;

public class EnsureReporter {
    /**
     * Each new instance calls EnsureSwitch.init again.
     */
    public EnsureReporter() {
        EnsureSwitch.init();
    }

    public void reportNotReached(String reason) {
        this.recordEnsure("EnsureNotReachHere", reason, null);
    }

    public void reportException(String tag, Throwable error) {
        ExceptionReporter.report(error, tag);
    }

    public void reportCaught(Throwable t, String tag) {
        if (!shouldReport(t)) { return; }
        EnsureChecker.report(t, tag, true);
    }

    public void recordEnsure(String tag, String reason, Map<String, String> extraInfo) {
        if (!CrashRuntime.getConfigManager().isEnsureEnable()) { return; }
        // Captures the stack of the calling thread at this call, and skips it entirely when ensure
        // is disabled.
        EnsureChecker.record(Thread.currentThread().getStackTrace(), 5, tag, reason, extraInfo);
    }

    public boolean shouldReport(Throwable t) {
        return CrashRuntime.getConfigManager().isEnsureEnable() && !EnsureFilter.filter(t);
    }
}
