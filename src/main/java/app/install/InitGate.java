package app.install;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Lets callers wait until initialization is marked done. The latch opens once and never resets.
 */
public class InitGate
{
    public volatile InitState state;
    public final CountDownLatch initLatch;
    public final LinkedBlockingQueue waitQueue;
    public final Object lock;

    public InitGate() {
        this.state = null;
        this.initLatch = new CountDownLatch(1);
        // Capacity 1, so only one waiter token is held and later offers fail while it is full.
        this.waitQueue = new LinkedBlockingQueue(1);
        this.lock = new Object();
    }

    public Object awaitResult(final long n) throws InterruptedException {
        // Waits up to n seconds for a waiter token and returns null on timeout.
        return this.waitQueue.poll(n, TimeUnit.SECONDS);
    }

    public synchronized InitState getState() {
        return this.state;
    }

    public void markInitialized() {
        this.initLatch.countDown();
    }

    /**
     * Blocks only while the state is unset, NOT_INITIALIZED or INITIALIZING. Here n is in
     * milliseconds, unlike the seconds used by awaitResult. It returns without saying whether the
     * latch opened or the wait timed out.
     */
    public void awaitInit(final String s, final long n) {
        if (this.state == null || this.state == InitState.NOT_INITIALIZED || this.state == InitState.INITIALIZING) {
            // Signals through waitQueue that someone is waiting, before blocking.
            this.waitQueue.offer(this.lock);
            try {
                this.initLatch.await(n, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                if (Logger.enabled) {
                    Logger.warn("%s awaitInit interrupted (timeout %d ms)", s, n);
                }
            }
        }
    }

    public synchronized void setState(final InitState state) {
        this.state = state;
    }

    public boolean isReady() {
        return this.state == InitState.SUCCESS;
    }

    public boolean isDone() {
        return this.state == InitState.ERROR || this.state == InitState.SUCCESS;
    }
}
