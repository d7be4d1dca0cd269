/*
 * Runs a subclass's execute body and then notifies an optional callback, skipping the rest
 * whenever the thread has been interrupted.
 */
package app.config2;

public abstract class ThreadTask implements Runnable {
    public Callback callback;

    public abstract void execute();

    @Override
    public final void run() {
        try {
            if (Thread.interrupted()) {
                return;
            }

            execute();
            if (Thread.interrupted()) {
                return;
            }

            // Reached only when execute finished and no interrupt was seen; an exception skips the
            // callback.
            Callback listener = callback;
            if (listener != null) {
                listener.onComplete(this);
            }
        } catch (final Throwable exception) {
            ErrorLogger.logError(exception, "ThreadTask", "run");
            exception.printStackTrace();
        }
    }

    public interface Callback {
        void onComplete(final ThreadTask t);
    }
}
