/*
 * A queue whose poll is narrowed so that it declares no checked exception.
 */
package app.queue;

public interface ReadableQueue<T> extends BaseQueue<T> {
    @Override
    T poll();
}
