/*
 * Keeps one Reporter per app id in a static concurrent map. Each Reporter counts verify successes
 * and failures with atomic counters and logs each failure.
 */
package app.sdk;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts verify outcomes per app id.
 */
public class Reporter {
    public static final ConcurrentHashMap<String, Reporter> reporters = new ConcurrentHashMap<>();

    public final String appId;
    public final AtomicInteger failures = new AtomicInteger();
    public final AtomicInteger successes = new AtomicInteger();

    public Reporter(String appId) {
        this.appId = appId;
    }

    public static Reporter of(String appId) {
        // A null app id shares the entry stored under "".
        String key = appId == null ? "" : appId;
        Reporter reporter = reporters.get(key);
        if (reporter == null) {
            // Using putIfAbsent and then get means threads that race here all receive the instance
            // that won, never one that was discarded.
            reporters.putIfAbsent(key, new Reporter(key));
            reporter = reporters.get(key);
        }
        return reporter;
    }

    public void reportVerify(boolean success, String eventName) {
        if (success) {
            successes.incrementAndGet();
        } else {
            failures.incrementAndGet();
            Log.w("Reporter", "verify failed for " + eventName + " (app " + appId + ")");
        }
    }
}
