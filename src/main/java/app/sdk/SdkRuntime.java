package app.sdk;

import android.content.Context;

import appinfo.AppInfo;

/**
 * Process-wide state of the tracking SDK: the app info it was given and whether it is started.
 */
public class SdkRuntime {
    public static volatile AppInfo appInfo;
    public static volatile boolean ttDataEnabled;
    public static volatile boolean started;

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static void setAppInfo(AppInfo info) {
        appInfo = info;
    }

    public static boolean isTtDataEnabled() {
        return ttDataEnabled;
    }

    public static void setTtDataEnabled(boolean enabled) {
        ttDataEnabled = enabled;
    }

    public static void setStarted(boolean value) {
        started = value;
    }

    /**
     * Ready once the SDK was started with a context.
     */
    public static boolean isSdkReady(Context context) {
        return started && context != null;
    }
}
