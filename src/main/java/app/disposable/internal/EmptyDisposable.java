package app.disposable.internal;

import app.disposable.Disposable;

/** The shared disposable that is already disposed; dispose() does nothing. */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
