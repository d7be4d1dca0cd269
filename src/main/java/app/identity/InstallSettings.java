/*
 * Tells whether an install has started by checking the static flag first, then a boolean in
 * private shared preferences. The preferences are opened once through LazyValue, using the first
 * Context given.
 */
package app.identity;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallSettings {
    public static boolean installStarted;

    public static LazyValue<SharedPreferences> prefs = new LazyValue<SharedPreferences>() {
        @Override
        public SharedPreferences create(Object... args) {
            return ((Context) args[0]).getSharedPreferences("ug_install_settings_pref", Context.MODE_PRIVATE);
        }
    };

    public static boolean isInstallStarted(Context context) {
        // A null context returns false even when installStarted is already true.
        if (context == null) {
            return false;
        }

        if (installStarted) {
            return true;
        }

        return prefs.get(context).getBoolean("_install_started_v2", false);
    }
}
