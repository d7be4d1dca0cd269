/*
 * Keeps one settings object per config key and stores two boolean flags as strings through
 * PrefStore under "sckey" and "scisf". getInstance shares the cached object for each key.
 */
package app.location;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class SettingsStore {

    public SdkConfig config;
    public volatile int cachedState = -1;

    public SettingsStore(SdkConfig config) {
        this.config = config;
    }

    /**
     * Builds an instance only on the first call for a key. A later call with another config that
     * has the same key gets the first instance, which keeps its original config.
     */
    public static SettingsStore getInstance(SdkConfig config) {
        if (InstanceRegistry.instances.get(config.getKey()) == null) {
            InstanceRegistry.instances.put(config.getKey(), new SettingsStore(config));
        }
        return InstanceRegistry.instances.get(config.getKey());
    }

    public static final class InstanceRegistry {
        public static Map<String, SettingsStore> instances = new HashMap<>();
    }

    public final boolean isSdke(Context activity) {
        boolean status = false;
        String loadedStatus = PrefStore.get(activity, config, "sckey");
        try {
            // parseBoolean gives true only for "true" in any letter case; any other text, or null,
            // gives false.
            status = Boolean.parseBoolean(loadedStatus);
        } catch (Throwable ignored) {
        }
        return status;
    }

    public final void saveFlags(Context context, boolean sdke, boolean sdkl) {
        PrefStore.put(context, config, "sckey", String.valueOf(sdke));
        // When sdke is false, the stored "scisf" value is left unchanged.
        if (sdke) PrefStore.put(context, config, "scisf", String.valueOf(sdkl));
    }

    public final boolean isSdkl(Context activity) {
        String loadedStatus = PrefStore.get(activity, config, "scisf");
        try {
            // Parsed the same way as in isSdke, so a value other than "true" reads as false.
            return Boolean.parseBoolean(loadedStatus);
        } catch (Throwable ignored) {
        }
        return true;
    }

}
