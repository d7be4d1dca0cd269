/*
 * A FlowableSubscriber that also exposes a boolean test for each item.
 */
package app.queue;

import io.reactivex.FlowableSubscriber;

public interface TypedPredicate<T> extends FlowableSubscriber<T> {
    boolean test(T t);
}
