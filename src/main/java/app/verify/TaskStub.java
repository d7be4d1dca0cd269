/*
 * Runs a task on its own HandlerThread: start creates the thread and posts this runnable, each run
 * calls runOnce when isEnabled holds and reposts itself after getIntervalMillis, and stop ends the
 * loop.
 */
package app.verify;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A task repeated on its own thread every getIntervalMillis while isEnabled, until stopped.
 */
public abstract class TaskStub implements Runnable {
    public final VerifyListener owner;
    public Handler handler;
    public HandlerThread thread;
    public volatile boolean running;

    public TaskStub(VerifyListener owner) {
        this.owner = owner;
    }

    public abstract String getTaskName();

    public abstract long getIntervalMillis();

    public abstract long[] getIntervals();

    public abstract boolean isEnabled();

    public abstract boolean runOnce();

    public synchronized void start() {
        // A second start while running is ignored, so only one thread and one posting chain exist.
        if (running) {
            return;
        }
        running = true;
        thread = new HandlerThread(getTaskName());
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(this);
    }

    public synchronized void stop() {
        running = false;
        if (thread != null) {
            thread.quit();
            thread = null;
        }
    }

    @Override
    public void run() {
        // A run already queued when stop was called sees running false and does not reschedule.
        if (!running) {
            return;
        }
        if (isEnabled()) {
            runOnce();
        }
        if (running && handler != null) {
            handler.postDelayed(this, getIntervalMillis());
        }
    }
}
