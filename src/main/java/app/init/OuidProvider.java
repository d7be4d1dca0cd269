/*
 * init must run before getOuid or isInit, because both throw a RuntimeException until the static
 * AppFlags.isEnabled flag is set. init records whether IdClient reports support for the
 * application context.
 */
package app.init;

import android.content.Context;

import config.AppFlags;
import config.IdClient;

public class OuidProvider {

    public static void init(Context context) {
        // The support check is made before the enabled flag is set, so if it throws, the provider
        // stays uninitialised.
        AppFlags.isInitialized = IdClient.Holder.INSTANCE.isSupported(context.getApplicationContext());
        AppFlags.isEnabled = true;
    }

    public static String getOuid(Context context) {
        if (AppFlags.isEnabled) {
            // Each call asks IdClient for the identifier under the key "OUID", using the
            // application context.
            return IdClient.Holder.INSTANCE.getId(context.getApplicationContext(), "OUID");
        } else {
            throw new RuntimeException("SDK Need Init First!");
        }
    }

    public static boolean isInit() {
        if (AppFlags.isEnabled) {
            return AppFlags.isInitialized;
        } else {
            throw new RuntimeException("SDK Need Init First!");
        }
    }
}
