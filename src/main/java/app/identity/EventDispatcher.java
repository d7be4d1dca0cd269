/*
 * Process-wide singleton that fans events out to registered listeners. Each listener must itself
 * be an EventDispatcher, because both dispatch methods cast every entry and call the same method
 * on it.
 */
package app.identity;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * 将事件转发给所有已注册的监听者
 */

public class EventDispatcher {

    /**
     * Volatile for the double-checked creation in getInstance.
     */
    public static volatile EventDispatcher instance;
    /* The list of listener */
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchEvent(long requestTime, String type, JSONObject result) {
        // The copy-on-write set iterates a snapshot, so listeners added during dispatch wait for
        // the next event. Any entry that is not an EventDispatcher throws ClassCastException.
        for (Object listener : listeners) {
            ((EventDispatcher) listener).dispatchEvent(requestTime,type,result);
        }
    }

    public void dispatchUpdate(long timestamp,String id){
        for (Object listener : listeners) {
            ((EventDispatcher) listener).dispatchUpdate(timestamp,id);
        }
    }



}
