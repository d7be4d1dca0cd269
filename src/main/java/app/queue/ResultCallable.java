/*
 * A Callable whose call is narrowed so that it declares no checked exception.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
    @Override
    T call();
}
