/*
 * Periodic task, set to run every 1000 ms, that checks whether an event name has been verified and
 * reports a failure once checks keep failing.
 */
package app.verify;

import app.sdk.Reporter;
import params.HttpClient;

public class EventVerifyTask extends TaskStub{


    public final Reporter reporter;
    public final VerifyListener listener;
    public final String eventName;
    public int failCount = 0;

    public EventVerifyTask(VerifyListener listener, String eventName) {
        super(listener);
        this.eventName = eventName;
        this.listener = listener;
        reporter = Reporter.of(listener.config.getId());
    }

    @Override
    public String getTaskName() {
        return "RangersEventVerify";
    }

    @Override
    public long getIntervalMillis() {
        return 1000;
    }

    @Override
    public long[] getIntervals() {
        return new long[]{1000L};
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean runOnce() {
        // A success resets the count to zero and each failure adds one, so the count tracks
        // consecutive failures.
        failCount = HttpClient.verifyEvent(listener, null, eventName) ? 0 : failCount + 1;
        // Reporting starts at the fourth consecutive failure and repeats on every later failed
        // run.
        if (failCount > 3) {
            reporter.reportVerify(false, eventName);
        }
        return true;
    }
}
