package backend;

/** Test side of the backend stand-in for jobs 6-10: its settings (as an operator sets them). */
public final class Jobs11Backend {
    private Jobs11Backend() {
    }

    public static void setConfig(BackendServer server, String key, String value) {
        synchronized (server.store) {
            server.store.config.put(key, value);
        }
    }
}
