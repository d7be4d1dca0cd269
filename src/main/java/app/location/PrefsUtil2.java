/*
 * Reads, writes and removes strings in one private SharedPreferences file named by NAME.
 */
package app.location;

import android.content.Context;

/**
 * Strings in the SDK's own preferences file.
 */
public class PrefsUtil2 {
    public static final String NAME = "AMapDailyQuota";

    public static String getString(Context context, String key) {
        // A key that is absent reads as null.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
