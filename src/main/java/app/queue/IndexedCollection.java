/*
 * An indexed queue that also acts as a Reactive Streams Subscription.
 */
package app.queue;

import org.reactivestreams.Subscription;

public interface IndexedCollection<T> extends IndexedQueue<T>, Subscription {

}
