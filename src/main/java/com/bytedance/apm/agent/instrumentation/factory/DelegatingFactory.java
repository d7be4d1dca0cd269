package com.bytedance.apm.agent.instrumentation.factory;

import u3007o8oo88.u3007oO;
import u3007o8oo88.u3007oO00O;

public final class DelegatingFactory implements u3007oO00O.u3007O8_2 {
    public u3007oO00O.u3007O8_2 delegate;

    public DelegatingFactory(u3007oO00O.u3007O8_2 factory) {
        this.delegate = factory;
    }

    @Override
    public final u3007oO00O create(u3007oO logger) {
        // With no delegate, the wrapper is built around null instead of failing here.
        u3007oO00O delegate = null;
        if (this.delegate != null) {
            u3007oO00O sensor = this.delegate.create(logger);
            delegate = sensor;
        }

        return new DelegatingWrapper(delegate);
    }
}
