package app.install;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A key/value store that keeps what it has read or written in memory and asks the subclass for the
 * rest.
 */
public abstract class CachedValueStore implements KeyValueStore {
    public final Context context;
    public final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    public CachedValueStore(Context context) {
        this.context = context;
    }

    public abstract String fetchValue(String key);

    public abstract boolean save(String key, String value);

    @Override
    public void put(String key, String value) {
        if (value == null) {
            return;
        }
        cache.put(key, value);
        save(key, value);
    }

    @Override
    public String get(String key) {
        String value = cache.get(key);
        if (value == null) {
            value = fetchValue(key);
            if (value != null) {
                cache.put(key, value);
            }
        }
        return value;
    }
}
