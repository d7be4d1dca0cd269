package app.install;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SystemChecks {
    public static final String APP_KEY = "com.openinstall.APP_KEY";

    /**
     * The app key from the manifest meta-data, or null.
     */
    public static String getAppKey(Context context) {
        Bundle meta = getMetaData(context);
        if (meta == null) {
            return null;
        }
        Object value = meta.get(APP_KEY);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Clipboard reading is permitted when the device has a clipboard service.
     */
    public static Boolean checkClipboardPermitted(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return context.getSystemService(Context.CLIPBOARD_SERVICE) instanceof ClipboardManager;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * True when this install was seen before (an id was saved on an earlier start).
     */
    public static Boolean checkHasInstalled(Context context) {
        if (context == null) {
            return false;
        }
        return DeviceIdCache.getInstance(context).getId("installed") != null;
    }

    /**
     * Wake-ups are enabled unless the manifest says otherwise.
     */
    public static Boolean checkWakeUpEnabled(Context context) {
        Bundle meta = getMetaData(context);
        return meta == null || meta.getBoolean("com.openinstall.WAKEUP_ENABLED", true);
    }

    public static Bundle getMetaData(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            return null;
        }
    }
}
