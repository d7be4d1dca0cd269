/*
 * A base queue that adds an int-to-int indexOf lookup.
 */
package app.queue;

public interface IndexedQueue<T> extends BaseQueue<T> {
    int indexOf(int index);
}
