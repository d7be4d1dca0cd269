/*
 * Gives static read and write helpers over named SharedPreferences files, each opened in private
 * mode. putValue picks the editor method from the runtime type of the value. getValue picks the
 * getter from the type of the default, and getString and getLong cast its result.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public static void putValue(Context context, String configName, String key, Object value) {
        // With a null context the write is skipped without any error.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(configName, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString() text, so it can only be read back as a
            // String.
            edit.putString(key, value.toString());
        }
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply();
    }

    public static Object getValue(Context context, String configName, String key, Object defaultValue) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        // The stored entry must match the default's type, or SharedPreferences throws
        // ClassCastException. A null default or an unsupported type returns null.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            return null;
        }
    }

    public static String getString(Context context, String configName, String key, String defaultValue) {
        Object value = getValue(context, configName, key, defaultValue);
        // A null result means the context or the default was null, so the default is returned
        // unchanged.
        if (value != null) {
            return (String) value;
        }
        return defaultValue;
    }

    public static Long getLong(Context context, String configName, String key, Long defaultValue) {
        Object value = getValue(context, configName, key, defaultValue);
        if (value != null) {
            return (Long) value;
        }
        return defaultValue;
    }
}
