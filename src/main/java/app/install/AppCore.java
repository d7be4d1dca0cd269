/*
 * Built once with a context, AppCore owns a small thread pool whose rejected tasks go to
 * DiscardHandler, plus a main-looper handler; start must run before events is used, since events
 * stays null until then.
 */
package app.install;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The worker pool, the main-thread handler and the event dispatcher of the install SDK.
 */
public class AppCore {
    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ThreadPoolExecutor executor;
    public final InitGate gate = new InitGate();
    public EventDispatcher events;

    public AppCore(Context context) {
        this.context = context;
        // One core thread; extra threads, up to three, start only when the 16-slot queue is full,
        // and idle extras end after 30 seconds.
        this.executor = new ThreadPoolExecutor(1, 3, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(16), new DiscardHandler(this));
    }

    public void start() {
        // Repeated calls keep the first dispatcher.
        if (events == null) {
            events = new EventDispatcher(this);
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
