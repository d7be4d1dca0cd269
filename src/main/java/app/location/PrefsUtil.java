/*
 * Stores or reads one SharedPreferences value, picking the typed setter or getter from the simple
 * class name of the value or default.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    public static void putPref(Context context, String name, String key, Object value) {
        // A null value throws here. A type other than the five listed writes nothing, but commit
        // still runs.
        String typeName = value.getClass().getSimpleName();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(name, 0);
        SharedPreferences.Editor editor = prefs.edit();
        if ("String".equals(typeName)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(typeName)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(typeName)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(typeName)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(typeName)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously, and its success flag is dropped.
        editor.commit();
    }

    public static Object getPref(Context context, String name, String key, Object defaultValue) {
        // The default fixes the type that is read, so a stored value of another type makes the
        // typed getter throw ClassCastException.
        String typeName = defaultValue.getClass().getSimpleName();
        SharedPreferences prefs = context.getSharedPreferences(name, 0);

        if ("String".equals(typeName)) {
            return prefs.getString(key, (String) defaultValue);
        } else if ("Integer".equals(typeName)) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(typeName)) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(typeName)) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(typeName)) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        // For an unsupported default type nothing is read and null is returned.
        return null;
    }
}
