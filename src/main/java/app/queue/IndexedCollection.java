package app.queue;

import flow.RequestHandle;

/**
 * An IndexedQueue that is also a RequestHandle, with no members of its own.
 */
public interface IndexedCollection<T> extends IndexedQueue<T>, RequestHandle {

}
