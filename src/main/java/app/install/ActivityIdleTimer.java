/*
 * Tracks whether the app's activities are in the foreground. A pause sets paused and schedules a
 * PeriodicTask on the main thread after 500 ms. A resume cancels that task and, if resumed had
 * been cleared in the meantime, reports the current time to the subclass through onResumedAt. The
 * flags are volatile, so reads from other threads see the latest value.
 */
package app.install;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ActivityIdleTimer extends ActivityLifecycleAdapter {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public volatile boolean resumed = false;

    public volatile boolean paused = true;

    public Runnable pendingCheck = null;

    /**
     * Starts as resumed and not paused, overriding the field initializers, so the first
     * onActivityResumed finds resumed already true and does not call onResumedAt.
     */
    public ActivityIdleTimer() {
        this.resumed = true;
        this.paused = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        this.paused = true;
        // Removes any earlier pending check first, so back-to-back pauses leave at most one
        // PeriodicTask queued.
        if (null != pendingCheck) {
            mainHandler.removeCallbacks(pendingCheck);
        }
        pendingCheck = new PeriodicTask(this);
        mainHandler.postDelayed(pendingCheck, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // hasPrev is true only when resumed was false at this point, for example after
        // setResumed(t, false), and only then is the resume reported.
        boolean hasPrev = !this.resumed;
        this.resumed = true;
        this.paused = false;
        // Cancelling here means a pause followed by a resume within 500 ms never runs the pending
        // check.
        if (null != pendingCheck) {
            mainHandler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
        if (hasPrev) {
            onResumedAt(System.currentTimeMillis());
        }
    }

    public abstract void onBackgroundedAt(long l);

    public abstract void onResumedAt(long l);

    /**
     * Static accessors let outside code read and set the flags; setResumed returns the value it
     * stored.
     */
    public static boolean setResumed(ActivityIdleTimer t, boolean v) {
        t.resumed = v;
        return v;
    }

    public static boolean isResumed(ActivityIdleTimer t) {
        return t.resumed;
    }

    public static boolean isPaused(ActivityIdleTimer t) {
        return t.paused;
    }
}
