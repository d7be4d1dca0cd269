/*
 * An indexed queue that can also be disposed through the Disposable contract.
 */
package app.queue;

import app.disposable.Disposable;

public interface CompositeQueue<T> extends IndexedQueue<T>, Disposable {

}
