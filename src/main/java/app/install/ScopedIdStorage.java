package app.install;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps ids in the app's own preferences, which needs no storage permission (Android 10 and later).
 */
public class ScopedIdStorage extends CachedValueStore {
    public final SharedPreferences prefs;

    public ScopedIdStorage(Context context) {
        super(context);
        prefs = context.getSharedPreferences("Installation", Context.MODE_PRIVATE);
    }

    @Override
    public String fetchValue(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public boolean save(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }
}
