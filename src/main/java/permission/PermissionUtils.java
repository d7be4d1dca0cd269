package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.List;

import app.permission.ActivityPermissionHelper;
import app.permission.PermissionHelper;

/**
 * Runtime permission checks over the Android permission API, and the system pages the app sends the
 * user to: the app's detail settings (runtime().setting().start(code)), the notification switch
 * (request().build().onDenied(..).onGranted(..).start()) and the install of a downloaded APK
 * (getPermissions().installApp(file).start()), through app.permission's helpers.
 */
public final class PermissionUtils {

    /** Continues a request after its rationale was shown, or drops it. */
    public interface Task {
        void execute();

        void cancel();
    }

    public interface Rationale {
        void showRationale(Context context, Void data, Task task);
    }

    public interface Action {
        void onAction(Void data);
    }

    public final PermissionHelper helper;
    public Rationale rationale;
    public Action granted;
    public File apk;

    public PermissionUtils(PermissionHelper helper) {
        this.helper = helper;
    }

    public static PermissionUtils fromActivity(Activity activity) {
        return new PermissionUtils(new ActivityPermissionHelper(activity));
    }

    public static PermissionUtils with(Activity activity) {
        return fromActivity(activity);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean fragmentHasPermissions(Fragment fragment, String... permissions) {
        return hasPermissions(fragment.requireContext(), permissions);
    }

    /** True when one of the permissions is still not granted. */
    public static boolean activityAnyNotGrantedList(Activity activity, List<String> permissions) {
        return !hasPermissions(activity, permissions.toArray(new String[0]));
    }

    /** True when one of the denied permissions will not be asked for again: the system shows no rationale for it. */
    public static boolean isPermanentlyDenied(Activity activity, List<String> deniedPermissions) {
        PermissionHelper helper = new ActivityPermissionHelper(activity);
        for (String permission : deniedPermissions) {
            if (!hasPermissions(activity, permission) && !helper.shouldShowRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPermanentDenied(Activity activity, List<String> deniedPermissions) {
        return isPermanentlyDenied(activity, deniedPermissions);
    }

    /** The active network, or null while the app does not hold ACCESS_NETWORK_STATE. The first argument is not used. */
    public static NetworkInfo getActiveNetworkInfo(Object unused, Context context) {
        if (!hasPermissions(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public PermissionUtils runtime() {
        return this;
    }

    public PermissionUtils setting() {
        return this;
    }

    /** Opens the app's detail settings page; the result comes back under the request code. */
    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", helper.getPackageName2(), null));
        helper.startIntentForResult(intent, requestCode);
    }

    public PermissionUtils request() {
        return this;
    }

    public PermissionUtils build() {
        return this;
    }

    public PermissionUtils onDenied(Rationale rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionUtils onGranted(Action granted) {
        this.granted = granted;
        return this;
    }

    public PermissionUtils getPermissions() {
        return this;
    }

    public PermissionUtils installApp(File apk) {
        this.apk = apk;
        return this;
    }

    /**
     * With an APK: installs it, or opens the unknown-sources page first when installs are not allowed.
     * Without: reports whether notifications are on; when off, the rationale's task opens their settings.
     */
    public void start() {
        if (apk != null) {
            if (helper.canInstallPackages()) {
                Context context = helper.getContext();
                Uri uri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                        : Uri.fromFile(apk);
                helper.startIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } else {
                helper.startIntent(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + helper.getPackageName2())));
            }
        } else if (helper.isNotificationEnabled()) {
            if (granted != null) {
                granted.onAction(null);
            }
        } else if (rationale != null) {
            rationale.showRationale(helper.getContext(), null, new Task() {
                @Override
                public void execute() {
                    helper.startIntent(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, helper.getPackageName2()));
                }

                @Override
                public void cancel() {
                }
            });
        }
    }
}
