// Stand-in for the Alibaba networksdk (anet.channel.monitor.b, its network speed monitor): not served; plain, nothing is measured.
package anet.channel.monitor;

public class b {
    private static final b INSTANCE = new b();
    private volatile boolean started;

    public static b a() {
        return INSTANCE;
    }

    /** Starts monitoring. */
    public void d() {
        started = true;
    }
}
