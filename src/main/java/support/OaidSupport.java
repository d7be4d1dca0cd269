/*
 * Reads an OAID that a service package publishes in the global settings. isSupported only checks
 * that the package is installed. getOaid returns null when the limit setting is "true", when the
 * id setting is absent, or on any error.
 */
package support;

import android.content.Context;
import android.provider.Settings;

/**
 * OAID that the ads service of some ROMs publishes in the global settings (unless the user limited
 * tracking).
 */
public class OaidSupport {
    public static final String SERVICE_PACKAGE = "com.huawei.hwid";

    public static boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // getPackageInfo throws when the package is not installed, and the catch turns that
            // into false.
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getOaid(Context context) {
        try {
            String limited = Settings.Global.getString(context.getContentResolver(), "pps_track_limit");
            if ("true".equals(limited)) {
                return null;
            }
            return Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        } catch (Exception e) {
            return null;
        }
    }
}
