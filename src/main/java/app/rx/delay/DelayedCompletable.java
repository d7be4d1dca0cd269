/*
 * A Completable that signals completion once, after a delay, on the given scheduler.
 * subscribeActual creates a DelayRunnable that serves both as the scheduled task and as the
 * Disposable handed downstream. The handle of the scheduled task is kept in the runnable's atomic
 * reference, so disposing the runnable cancels the pending task.
 */
package app.rx.delay;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.Completable;

/** Completes the downstream after the given delay on the scheduler. */
public final class DelayedCompletable extends Completable {
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public DelayedCompletable(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final CompletableObserver o) {
        DelayRunnable runnable = new DelayRunnable(o);
        // onSubscribe runs before scheduling so that downstream can dispose early. If it has
        // already disposed, DisposableHelper.replace disposes the new task handle at once.
        o.onSubscribe(runnable);
        runnable.replace(this.scheduler.scheduleDirect(runnable, this.delay, this.unit));
    }

    public static final class DelayRunnable extends AtomicReference<Disposable> implements Disposable, Runnable {
        private static final long serialVersionUID = 3167244060586201109L;
        public final CompletableObserver downstream;

        public DelayRunnable(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        public void replace(Disposable d) {
            DisposableHelper.replace(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // True once the stored reference is the library's disposed marker.
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void run() {
            this.downstream.onComplete();
        }
    }
}
