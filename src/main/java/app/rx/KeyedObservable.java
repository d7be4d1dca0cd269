package app.rx;

import reactive.LocalMediaConverter;

public abstract class KeyedObservable<K,T> extends LocalMediaConverter<T> {

    /**
     * Fixed at construction, and a null passed in is stored as given.
     */
    public final K key;

    public KeyedObservable(K k){
        key = k;
    }
}
