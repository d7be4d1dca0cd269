package app.rx;

import operators.ConnectingObservable;

import functions.Consumer;

import app.rx.ReactiveEvent;

import factory.ObservableFactory;

import reactive.LocalMediaConverter;

public abstract class ReactiveObservable<T> extends LocalMediaConverter<T> {

    public LocalMediaConverter<T> toFlowable() {
        // Each call builds a new wrapper around this instance, and nothing is cached.
        return ObservableFactory.wrap(new ConnectingObservable<>(this));
    }

    public abstract void subscribeActual(Consumer<? super ReactiveEvent> consumer);
}
