/*
 * Gives each SdkConfig its own preferences file and stores strings there through PrefsStore. The
 * file name is "AMap_" plus DigestUtils.md5HexOfString of the config key, or "AMap_default" when
 * the config or its key is null.
 */
package app.location;

import android.content.Context;

/**
 * Preferences of one SDK config: a file named after the config's key.
 */
public class PrefStore {
    public static String prefsName(SdkConfig config) {
        String key = config == null ? null : config.getKey();
        return "AMap_" + (key == null ? "default" : DigestUtils.md5HexOfString(key));
    }

    public static void put(Context context, SdkConfig config, String key, String value) {
        PrefsStore.putValue(context, prefsName(config), key, value);
    }

    public static String get(Context context, SdkConfig config, String key) {
        // A value that was never stored reads as "".
        return PrefsStore.getString(context, prefsName(config), key, "");
    }

    /**
     * putString and getString are aliases of put and get.
     */
    public static void putString(Context context, SdkConfig config, String key, String value) {
        put(context, config, key, value);
    }

    public static String getString(Context context, SdkConfig config, String key) {
        return get(context, config, key);
    }
}
