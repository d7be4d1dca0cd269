package backend;

import java.util.List;

/** Test side of the backend stand-in for jobs 6-10: its settings (as an operator sets them). */
public final class Jobs11Backend {
    private Jobs11Backend() {
    }

    public static void setConfig(BackendServer server, String key, String value) {
        synchronized (server.store) {
            server.store.config.put(key, value);
        }
    }

    /** One of a user's stored options (as an operator sets it). */
    public static void setOption(BackendServer server, long uid, String key, Object value) {
        synchronized (server.store) {
            server.store.users.get(uid).options.put(key, value);
        }
    }

    public static List<String> greetings(BackendServer server) {
        return server.store.greetings;
    }
}
