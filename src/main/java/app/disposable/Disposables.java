package app.disposable;

import app.disposable.internal.EmptyDisposable;
import app.util.function.ObjectFunctions;

public final class Disposables {
    /**
     * Convert a Runnable into a Disposable.
     * @param run the Runnable to convert
     * @return the new Disposable instance
     */
    public static Disposable fromRunnable(Runnable run) {
        ObjectFunctions.checkNotNull(run, "run is null");
        // The Runnable runs at most once, on the first dispose() call; later calls do nothing.
        return new RunnableDisposable(run);
    }

    /**
     * Returns the shared {@link EmptyDisposable} instance.
     * @return the shared Disposable instance
     */
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }
}
