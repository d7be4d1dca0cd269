/*
 * Keeps a bounded list of the most recent sessions, guarded by the list's own lock.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import session.Session;

/**
 * Keeps the latest page sessions recorded by the activity tracker (start records have duration -1).
 */
public class SessionSdk {
    public static final int MAX_SESSIONS = 100;
    public static final LinkedList<Session> sessions = new LinkedList<>();

    public static void recordSession(Session session) {
        synchronized (sessions) {
            sessions.add(session);
            // The oldest sessions are dropped first; the 101st add removes the first one.
            while (sessions.size() > MAX_SESSIONS) {
                sessions.removeFirst();
            }
        }
    }

    public static List<Session> getSessions() {
        synchronized (sessions) {
            // A copy is returned so callers can iterate it without holding the lock.
            return new ArrayList<>(sessions);
        }
    }
}
