/*
 * A minimal queue contract for offering, polling, clearing and checking emptiness.
 */
package app.queue;

public interface BaseQueue<T> {
    boolean offer(T t);

    T poll() throws Exception;

    void clear();

    boolean isEmpty();
}
