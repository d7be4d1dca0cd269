/*
 * Supplies a Reactive Streams Publisher of T on demand.
 */
package app.queue;

import org.reactivestreams.Publisher;

public interface Provider<T> {
    Publisher<T> provide();
}
