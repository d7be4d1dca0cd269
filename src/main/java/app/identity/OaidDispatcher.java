/*
 * Singleton relay for OAID-related events and ID updates. Both dispatch methods cast each
 * registered listener to OaidDispatcher and call the same method on it, so the set may hold only
 * OaidDispatcher instances.
 */
package app.identity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class OaidDispatcher {

    /**
     * Volatile so the unlocked check in getInstance sees a fully built instance.
     */
    public static volatile OaidDispatcher instance;

    /**
     * The list of listener
     */
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

    public static OaidDispatcher getInstance() {
        if (instance == null) {
            synchronized (OaidDispatcher.class) {
                if (instance == null) {
                    instance = new OaidDispatcher();
                }
            }
        }
        return instance;
    }


    public void dispatchEvent(@NonNull String event, @Nullable JSONObject params) {
        // Iteration runs over a snapshot; a listener of another type throws ClassCastException and
        // stops the remaining dispatch.
        for (Object listener : listeners) {
            ((OaidDispatcher) listener).dispatchEvent(event, params);
        }

    }

    public void dispatchUpdate(@NonNull String did, @NonNull String iid, String ssid, long sdkVersion, long lastUpdateTime, String etag) {
        for (Object listener : listeners) {
            ((OaidDispatcher) listener).dispatchUpdate(did, iid, ssid, sdkVersion, lastUpdateTime, etag);
        }
    }
}
