/*
 * Observable that carries a fixed key of type K, set at construction.
 */
package app.rx;

import io.reactivex.Observable;

public abstract class KeyedObservable<K,T> extends Observable<T> {

    public final K key;

    public KeyedObservable(K k){
        key = k;
    }
}
