package app.disposable;

/**
 * A resource that can be released; isDisposed reports whether dispose has taken effect.
 */
public interface Disposable extends io.reactivex.disposables.Disposable {

    /**
     * Disposes this resource.
     */
    void dispose();

    /**
     * return whether this resource is disposed
     * @return {@code true} if this resource is disposed, {@code false} otherwise
     */
    boolean isDisposed();
}
