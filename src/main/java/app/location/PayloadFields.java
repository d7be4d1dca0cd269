/*
 * Supplies app and device fields for a payload from static state. init stores the application
 * context and the channel, and the app getters derive the package name, label, version name and
 * version code from that context; they return "" while none is stored. Device fields come from
 * Build and the default Locale and need no init. getLabel and getDescription always return null.
 */
package app.location;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;

/**
 * The app and device fields of a payload, read from the context given to init; "" before that.
 */
public class PayloadFields {
    public static final byte FORMAT = 1;
    public static final int KIND_ANDROID = 1;

    public static Context context;
    public static String channel = "";
    /**
     * Starts as "" and is returned unchanged by getExtra.
     */
    public static String extra = "";

    public static void init(Context ctx, String appChannel) {
        // Keeping the application context rather than the given one means this static field does
        // not hold an Activity. A null ctx clears the stored context.
        context = ctx == null ? null : ctx.getApplicationContext();
        // A null channel is stored as "", so getChannel never returns null.
        channel = appChannel == null ? "" : appChannel;
    }

    public static byte getFormat() {
        return FORMAT;
    }

    public static int getKind() {
        return KIND_ANDROID;
    }

    public static String getIdentifier() {
        return context == null ? "" : context.getPackageName();
    }

    public static String getName() {
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getBuild() {
        PackageInfo info = packageInfo();
        // The integer version code becomes text; for example, 42 gives "42".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getLabel() {
        return null;
    }

    public static String getDescription() {
        return null;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getPlatform() {
        // Gives, for example, "android 13".
        return "android " + Build.VERSION.RELEASE;
    }

    public static String getLocale() {
        // Gives the locale's language and country, for example "en_US".
        return Locale.getDefault().toString();
    }

    public static String getExtra() {
        return extra;
    }

    /**
     * Looks up this package's info with flags 0. Any failure, such as a missing context or a
     * lookup exception, gives null, which the callers turn into "".
     */
    private static PackageInfo packageInfo() {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
