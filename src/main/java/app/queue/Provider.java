package app.queue;

import stream.StreamSource;

/**
 * A single-method supplier of StreamSource, so it can be written as a lambda.
 */
public interface Provider<T> {
    StreamSource<T> provide();
}
