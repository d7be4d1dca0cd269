/*
 * Holds a non-null value in an atomic reference whose null state means disposed, and hands that
 * value to the subclass's onDispose once.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import app.util.function.ObjectFunctions;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(ObjectFunctions.checkNotNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // The get() check skips the write once disposed, and getAndSet lets only one of
            // several racing callers receive the value.
            T value = getAndSet(null);
            if (value != null) {
                onDispose(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    public abstract void onDispose(T value);
}
