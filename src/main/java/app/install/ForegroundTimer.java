/*
 * Measures time spent in the foreground. The start time is set at construction and on each
 * reported resume, and on backgrounding the elapsed whole seconds are passed to the reporter's
 * postDelay.
 */
package app.install;

public class ForegroundTimer extends ActivityIdleTimer {

    public long startTime = System.currentTimeMillis();

    public final EventDispatcher reporter;

    public ForegroundTimer(EventDispatcher reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResumedAt(long l) {
        this.startTime = l;
    }

    @Override
    public void onBackgroundedAt(long l) {
        // Integer division truncates to whole seconds, so 2999 ms elapsed gives 2.
        long elapsed = (l - this.startTime) / 1000;
        this.reporter.postDelay(elapsed);
    }
}
