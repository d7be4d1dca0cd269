/*
 * Each call goes to the matching PrefsUtil2 method with the same context and key, so the two
 * classes read and change the same entries.
 */
package app.config2;

import android.content.Context;

import app.location.PrefsUtil2;

/**
 * The SDK's daily-usage strings; the same file as app.location.PrefsUtil2.
 */
public class PrefsStore {
    public static String getString(Context context, String key) {
        return PrefsUtil2.getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        PrefsUtil2.putString(context, key, value);
    }

    public static void remove(Context context, String key) {
        PrefsUtil2.remove(context, key);
    }
}
