/*
 * Calls b.a().d() only on the startMonitor call that flips the public initialized flag from false
 * to true.
 */
package app.monitor;

import anet.channel.monitor.b;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitorStarter {
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static synchronized void startMonitor() {
        if (initialized.compareAndSet(false, true)) {
            b.a().d();
        }
    }
}
