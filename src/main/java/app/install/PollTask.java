/*
 * Runs a loop on its owner's state that sends one wake-up after each wait on the event queue,
 * until the owner stops running.
 */
package app.install;

import java.util.concurrent.TimeUnit;

public class PollTask implements Runnable {
    public final EventDispatcher owner;

    public PollTask(EventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (EventDispatcher.isRunning(owner)) {
            try {
                // The polled element is discarded, so the poll only waits up to ten seconds or
                // returns sooner when an item is present; an interruption simply ends the wait
                // early.
                EventDispatcher.getEventQueue(owner).poll(10L, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Sent after every wait, whether the queue yielded an item, timed out or was
            // interrupted.
            EventDispatcher.getEventHandler(owner).sendWakeUp();
        }
    }
}
