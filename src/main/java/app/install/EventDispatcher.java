package app.install;

import android.app.Application;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Owns a handler thread that receives log entries and a polling thread. Both start, and the
 * lifecycle callbacks register, as soon as an instance is constructed.
 */
public class EventDispatcher {
    public final EventLogHandler eventHandler;
    public final Thread thread;
    /**
     * Capacity 1, so at most one item waits here and offer fails while it is full.
     */
    public final LinkedBlockingQueue eventQueue = new LinkedBlockingQueue(1);
    public volatile boolean running = true;
    /**
     * Taken from the install state singleton, so that singleton must already hold a context when
     * this object is built.
     */
    public final Application application = (Application) InstallState.getInstance().getContext();
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public static EventLogHandler getEventHandler(final EventDispatcher eventDispatcher) {
        return eventDispatcher.eventHandler;
    }

    public static boolean isRunning(final EventDispatcher eventDispatcher) {
        return eventDispatcher.running;
    }

    public static LinkedBlockingQueue getEventQueue(final EventDispatcher eventDispatcher) {
        return eventDispatcher.eventQueue;
    }

    public EventDispatcher(final AppCore AppCore) {
        final HandlerThread handlerThread = new HandlerThread("EventsHandler");
        handlerThread.start();
        this.eventHandler = new EventLogHandler(this.application, handlerThread.getLooper(), AppCore);
        this.thread = new Thread(new PollTask(this));
        this.thread.setName("el");
        // Runs last because PollTask and the lifecycle callbacks are given this object, and the
        // handler must already exist by then.
        this.start();
    }

    public void sendWakeUp() {
        final LogEntry register = LogEntry.newRegister();
        register.setSent(true);
        this.eventHandler.dispatch(register);
    }

    /**
     * A second call throws, because a Thread can only be started once.
     */
    public final void start() {
        this.running = true;
        this.thread.start();
        this.registerLifecycle();
    }

    /**
     * Null or empty names are dropped without dispatching anything.
     */
    public void postEvent(final String s, final long n) {
        if (!TextUtils.isEmpty(s)) {
            final LogEntry namedEvent = LogEntry.newNamedEvent(s, n);
            this.eventHandler.dispatch(namedEvent);
        }
    }

    public void postDelay(final long n) {
        // Durations below 1 are ignored.
        if (n >= 1L) {
            final LogEntry timedEvent = LogEntry.newTimedEvent(n);
            this.eventHandler.dispatch(timedEvent);
        }
    }

    public final void registerLifecycle() {
        this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks = new ForegroundTimer(this));
    }
}
