/*
 * Tells whether notifications and package installs are allowed for this app, using a direct
 * platform call or an app-op lookup depending on API level and target SDK. Subclasses supply the
 * context and how intents are launched. The base class lazily caches the package manager, the
 * app-ops and notification services, the package name and the target SDK from that context, so
 * getContext must be usable before any check runs.
 */
package app.permission;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

/**
 * 获取权限辅助助手
 */

public abstract class PermissionHelper
{
    public int targetSdk;
    public PackageManager packageManager;
    public String packageName;

    public AppOpsManager appOpsManager;
    public NotificationManager notificationManager;

    public abstract boolean shouldShowRationale(String permission);

    public abstract void startIntent(Intent intent);

    public abstract void startIntentForResult(Intent intent, int requestCode);

    public abstract Context getContext();

    // ========================================================================
    //检查权限是否已启用：包括通知权限、应用安装来源权限
    // ========================================================================

    public final boolean isNotificationEnabled()
    {
        if (Build.VERSION.SDK_INT >= 24)
        {
            return getNotificationManager().areNotificationsEnabled();
        }
        else
        {
            // areNotificationsEnabled only exists from API 24, so older versions read the
            // notification app op instead.
            return checkAppOp("OP_POST_NOTIFICATION");
        }
    }

    public final boolean canInstallPackages()
    {
        // Only API 26 and up is actually checked; below that both branches return true, for
        // example on API 22 and on API 25.
        if (Build.VERSION.SDK_INT < 23)
        {
            return true;
        }
        else if (Build.VERSION.SDK_INT >= 26)
        {
            // For a target SDK below 26 the install app op is read; otherwise the package manager
            // answers.
            if (getTargetSdkVersion() < 26)
            {
                return checkAppOp("OP_REQUEST_INSTALL_PACKAGES");
            }
            else
            {
                PackageManager pkgMgr = getCachedPackageManager();
                return pkgMgr.canRequestPackageInstalls();
            }
        }
        else
        {
            return true;
        }
    }

    public int getTargetSdkVersion()
    {
        // targetSdk starts at 0, so the first call reads it from the application info; a real
        // target below 14 would be read again on every call.
        if (targetSdk < 14)
        {
            targetSdk = getContext().getApplicationInfo().targetSdkVersion;
        }

        return targetSdk;
    }

    //包名，一般表现是应用程序的ID
    public String getPackageName2()
    {
        if (packageName == null)
        {
            packageName = getContext().getApplicationContext().getPackageName();
        }

        return packageName;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final AppOpsManager getAppOpsManager()
    {
        if (appOpsManager == null)
        {
            appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        }

        return appOpsManager;
    }

    public final NotificationManager getNotificationManager()
    {
        if (notificationManager == null)
        {
            notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }

    public final PackageManager getCachedPackageManager()
    {
        if (packageManager == null)
        {
            packageManager = getContext().getPackageManager();
        }

        return packageManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final boolean checkAppOp(String appOpsKey)
    {
        int uid = getContext().getApplicationInfo().uid;
        boolean granted = true;

        try
        {
            Class<AppOpsManager> clazz = AppOpsManager.class;
            // The op constant is read from the AppOpsManager field named by appOpsKey, and
            // checkOpNoThrow is then called with that op, the app's uid and the package name.
            Method checkOp = clazz.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int op = (Integer) clazz.getDeclaredField(appOpsKey).get(Integer.class);

            int mode = (Integer) checkOp.invoke(getAppOpsManager(), op, uid, getPackageName2());
            // MODE_ALLOWED and the raw mode values 4 and 5 all count as granted.
            granted = mode == AppOpsManager.MODE_ALLOWED
                    || mode == 4
                    || mode == 5;
        }
        catch (Throwable ignored)
        {
        }

        // Any reflection or invocation failure leaves granted at true, so an app op that cannot be
        // read counts as allowed.
        return granted;
    }
}
