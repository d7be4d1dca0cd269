/*
 * ConnectableObservable whose toFlowable wraps it in RxJava's ref-count operator through
 * RxJavaPlugins assembly hooks. Subclasses must implement connect.
 */
package app.rx;

import io.reactivex.internal.operators.observable.ObservableRefCount;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observable;

public abstract class ReactiveObservable<T> extends io.reactivex.observables.ConnectableObservable<T> {

    public Observable<T> toFlowable() {
        return RxJavaPlugins.onAssembly(new ObservableRefCount<>(this));
    }

    public abstract void connect(Consumer<? super Disposable> consumer);
}
