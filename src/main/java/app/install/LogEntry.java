/*
 * Builds statistics events through three factories and renders each as one JSON line for the event
 * log; the sent flag is its only mutable state.
 */
package app.install;

import org.json.JSONObject;

/**
 * One statistics event: a registration, a named effect point or a foreground duration.
 */
public class LogEntry {
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_NAMED = 1;
    public static final int TYPE_TIMED = 2;

    public final int type;
    public final String name;
    public final long value;
    /**
     * Set when the entry is constructed, in epoch milliseconds, so it records creation rather than
     * the time of writing.
     */
    public final long time = System.currentTimeMillis();
    public boolean sent;

    public LogEntry(int type, String name, long value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public static LogEntry newRegister() {
        return new LogEntry(TYPE_REGISTER, "register", 0);
    }

    public static LogEntry newNamedEvent(String name, long value) {
        return new LogEntry(TYPE_NAMED, name, value);
    }

    public static LogEntry newTimedEvent(long seconds) {
        return new LogEntry(TYPE_TIMED, "duration", seconds);
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isSent() {
        return sent;
    }

    /**
     * Uses the keys t, n, v and tm for type, name, value and time; if building the JSON throws, an
     * empty string is returned.
     */
    public String toLine() {
        try {
            JSONObject json = new JSONObject();
            json.put("t", type);
            json.put("n", name);
            json.put("v", value);
            json.put("tm", time);
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
