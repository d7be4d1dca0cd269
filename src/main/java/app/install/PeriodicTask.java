package app.install;

/**
 * Posted 500 ms after a pause: if no activity resumed since, the app counts as backgrounded.
 */
public class PeriodicTask implements Runnable {
    public final ActivityIdleTimer timer;

    public PeriodicTask(ActivityIdleTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        if (ActivityIdleTimer.isResumed(timer) && ActivityIdleTimer.isPaused(timer)) {
            ActivityIdleTimer.setResumed(timer, false);
            timer.onBackgroundedAt(System.currentTimeMillis());
        }
    }
}
