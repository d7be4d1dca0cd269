package app.queue;

import stream.StreamConsumer;

/**
 * Adds a boolean test method to StreamConsumer for the same element type.
 */
public interface TypedPredicate<T> extends StreamConsumer<T> {
    boolean test(T t);
}
