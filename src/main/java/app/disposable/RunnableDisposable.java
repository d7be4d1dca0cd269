/*
 * Runs its wrapped Runnable the first time dispose is called, relying on the parent's atomic
 * take-once so the Runnable runs a single time.
 */
package app.disposable;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public void onDispose(Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        // After disposal get() returns null, so the text ends in null.
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
