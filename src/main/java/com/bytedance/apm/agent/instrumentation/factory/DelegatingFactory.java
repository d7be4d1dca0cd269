/*
 * Wraps an optional OkHttp EventListener.Factory so that each created listener is a
 * DelegatingWrapper around the delegate's listener, or around null when no delegate is set.
 */
package com.bytedance.apm.agent.instrumentation.factory;

import okhttp3.Call;
import okhttp3.EventListener;

public final class DelegatingFactory implements EventListener.Factory {
    public EventListener.Factory delegate;

    public DelegatingFactory(EventListener.Factory factory) {
        this.delegate = factory;
    }

    @Override
    public final EventListener create(Call logger) {
        EventListener delegate = null;
        if (this.delegate != null) {
            EventListener sensor = this.delegate.create(logger);
            delegate = sensor;
        }

        return new DelegatingWrapper(delegate);
    }
}
