package app.install;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class PermissionUtil {
    /**
     * Below API 23, permissions are granted at install time, so nothing is requested.
     */
    public static void requestPermissions(final Activity activity, final String[] array, final int n) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(array, n);
        }
    }

    /**
     * A null permission counts as granted, and below API 23 every permission counts as granted.
     */
    public static boolean checkPermission(final Context context, final String s) {
        boolean b = true;
        if (s == null) {
            return true;
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 23 && context.checkPermission(s, Process.myPid(), Process.myUid()) != 0) {
            b = false;
        }
        return b;
    }

    public static boolean hasReadPhoneState(final Context context) {
        return checkPermission(context, "android.permission.READ_PHONE_STATE");
    }
}
