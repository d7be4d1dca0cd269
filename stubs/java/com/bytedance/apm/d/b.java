// Stand-in for ByteDance APM Insight (com.bytedance.apm.d.b): not served; plain, no network.
package com.bytedance.apm.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The monitor's single background worker. */
public final class b {
    private static final b INSTANCE = new b();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "apm-worker");
        t.setDaemon(true);
        return t;
    });

    public static b a() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        executor.execute(task);
    }
}
