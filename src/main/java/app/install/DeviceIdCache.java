package app.install;

import android.content.Context;
import android.os.Build;

/**
 * Stores installation ids, choosing the storage by the Android version.
 */
public class DeviceIdCache {

    public final static Object lock = new Object();

    public final KeyValueStore storage;

    public static DeviceIdCache instance;

    public DeviceIdCache(Context context) {
        // Android 10 (Q) and later use ScopedIdStorage; older versions use files on external
        // storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storage = new ScopedIdStorage(context);
        } else {
            storage = new ExternalFileIdStorage(context);
        }
    }

    public static DeviceIdCache getInstance(Context context) {
        // Only one instance is created, even when first calls race. The application context is
        // kept so no Activity is held.
        synchronized (lock) {
            if (instance == null) {
                context = context.getApplicationContext();
                instance = new DeviceIdCache(context);
            }
        }
        return instance;
    }

    public void putId(String key, String value) {
        storage.put(key, value);
    }

    public String getId(String key) {
        return storage.get(key);
    }

    /**
     * Saves the value only when it differs from the stored one.
     * @param key key associated with the value
     * @param value value to be saved
     */
    public void saveIfChanged(String key, String value) {
        String currentValue = getId(key);
        // A missing stored value always triggers a write.
        if (currentValue == null || (!currentValue.equals(value))){
            putId(key, value);
        }
    }
}
