package app.install;

import android.util.Log;

public class Logger {
    /**
     * Callers check this flag. The methods below always log.
     */
    public static boolean enabled = true;

    /**
     * The format follows String.format rules, so a stray % in it throws.
     */
    public static void debug(final String format, final Object... array) {
        Log.d("OpenInstall", String.format(format, array));
    }

    public static void warn(final String format, final Object... array) {
        Log.w("OpenInstall", String.format(format, array));
    }

    public static void error(final String format, final Object... array) {
        Log.e("OpenInstall", String.format(format, array));
    }
}
