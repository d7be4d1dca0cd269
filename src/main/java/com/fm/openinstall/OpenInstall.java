/*
 * Static entry point that must be initialized before its other calls do anything. init checks the
 * app key, stores context, key and configuration in the shared InstallState singleton, and starts
 * InstallManager once under a class lock. Later calls check the initialized flag and pass work to
 * InstallManager, or answer their callback at once with null or an error when init hasn't run.
 * Wake-up handling first matches VIEW links whose host ends in a configured domain, and the YYB
 * variants then fall back to a launcher start whose referrer host matches known constants.
 */
package com.fm.openinstall;

import app.install.PermissionUtil;
import app.install.Logger;
import app.install.DomainConfig;
import app.install.Constants;
import app.install.InstallState;
import app.install.SystemChecks;
import install.InstallManager;

import listener.RetryInstallCallback;
import listener.InstallCallback;
import listener.WakeUpCallback;
import listener.UpdateApkCallback;

import error.ErrorInfo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class OpenInstall {

    /**
     * Volatile so a thread that sees true also sees the InstallManager setup done before it under
     * the class lock.
     */
    private static volatile boolean initialized;

    private OpenInstall() {
    }

    /**
     * Shared guard for the public calls; when init hasn't run it returns false and, with logging
     * on, logs an error.
     */
    private static boolean isInitialized() {
        if (!initialized) {
            if (Logger.enabled) {
                Logger.error("请先调用 init(Context) 初始化");
            }
            return false;
        }
        return true;
    }

    /**
     * The intent needs both data and action; only ACTION_VIEW with a non-empty host qualifies. The
     * host must end with one of the pipe-separated link domains: with "a.com|b.com", host
     * "x.b.com" matches on the second entry. Matching is a plain suffix test.
     */
    private static boolean isWakeUpIntent(@Nullable Intent intent) {
        if (intent == null) return false;
        if (intent.getData() == null || intent.getAction() == null) return false;

        Uri data = intent.getData();
        String action = intent.getAction();

        if (!TextUtils.isEmpty(data.getHost()) && action.equals(Intent.ACTION_VIEW)) {
            String[] domains = DomainConfig.getLinkDomains().split("\\|");
            for (String limitDomain : domains) {
                if (data.getHost().endsWith(limitDomain)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only MAIN intents carrying the LAUNCHER category are considered, and only on API 22 and
     * above, where getReferrer exists. Lower API levels, or a null referrer or host, give false. A
     * host equal, ignoring case, to any of the five referrer constants gives true.
     */
    private static boolean isYybLaunch(@NonNull Activity activity, @Nullable Intent intent) {
        boolean isYyb = false;
        if (intent != null && !TextUtils.isEmpty(intent.getAction()) && intent.getCategories() != null && intent.getAction().equals(Intent.ACTION_MAIN)
                && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Uri referrerUri = activity.getReferrer();
                if (referrerUri == null) {
                    return false;
                }

                String referrer = referrerUri.getHost();
                if (TextUtils.isEmpty(referrer)) {
                    return false;
                }

                if (referrer.equalsIgnoreCase(Constants.PRIMARY_REFERRER_HOST) ||
                        referrer.equalsIgnoreCase(Constants.PRIMARY_REFERRER_HOST_ALT)) {
                    isYyb = true;
                }

                if (referrer.equalsIgnoreCase(Constants.SECONDARY_REFERRER_HOST) ||
                        referrer.equalsIgnoreCase(Constants.SECONDARY_REFERRER_HOST_ALT) ||
                        referrer.equalsIgnoreCase(Constants.SECONDARY_REFERRER_HOST_EXTRA)) {
                    isYyb = true;
                }
            }

        }
        return isYyb;
    }

    /**
     * The pending task is cleared only after the runnable has run, so a null runnable leaves any
     * stored task in InstallState.
     */
    private static void initThenRun(@NonNull Context context, @Nullable Configuration configuration, Runnable runnable) {
        init(context, configuration);
        if (runnable != null) {
            runnable.run();
            InstallState.getInstance().setPendingTask(null);
        }
    }

    /**
     * 初始化OpenInstall
     *
     * @param context 上下文对象
     */
    public static void init(@NonNull Context context) {
        init(context, Configuration.getDefault());
    }

    /**
     * 初始化OpenInstall
     *
     * @param context       上下文对象
     * @param configuration 配置参数
     */
    public static void init(@NonNull Context context, @Nullable Configuration configuration) {
        // An empty key throws here, before the key is ever stored in InstallState.
        String key = SystemChecks.getAppKey(context);
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("请在AndroidManifest.xml中配置OpenInstall提供的AppKey");
        }
        init(context, key, configuration);
    }

    /**
     * 初始化OpenInstall
     *
     * @param context 上下文对象
     * @param appKey  应用的appKey
     */
    public static void init(@NonNull Context context, @NonNull String appKey) {
        init(context, appKey, Configuration.getDefault());
    }

    /**
     * 初始化OpenInstall
     *
     * @param context       上下文对象
     * @param appKey        应用的appKey
     * @param configuration 配置参数
     */
    public static void init(@NonNull Context context, @NonNull String appKey, @Nullable Configuration configuration) {
        // Captured before validation and passed to InstallManager as its start time.
        long startTime = System.currentTimeMillis();
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("请前往OpenInstall控制台的 “Android集成” -> “Android应用配置” 中获取AppKey");
        }

        if (Logger.enabled) {
            Logger.debug("SDK Version : " + getVersion());
        }

        // These writes run on every call, even after initialization, so a repeat init replaces the
        // stored context, key and configuration. Only InstallManager's start is guarded.
        InstallState.getInstance().setContext(context.getApplicationContext());
        InstallState.getInstance().setChannel(appKey);
        InstallState.getInstance().setConfiguration(configuration);

        WeakReference<Activity> weakActivity = null;
        // Only an Activity context yields a weak reference; any other context passes null to
        // InstallManager.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            weakActivity = new WeakReference<>(activity);
        }

        // 避免重复初始化
        synchronized (OpenInstall.class) {
            // The check inside the lock ensures that two threads racing through init start
            // InstallManager only once.
            if (!initialized) {
                InstallManager.getInstance().init(weakActivity, startTime);
                initialized = true;
            }
        }
    }

    /**
     * 申请读取手机状态(READ_PHONE_STATE)权限后初始化OpenInstall
     *
     * @param activity      当前页面
     * @param configuration 配置参数
     * @deprecated 该方法在后续的版本中将被移除，请自行请求读取手机状态(READ_PHONE_STATE)权限
     */
    @Deprecated
    public static void initWithPermission(@NonNull Activity activity, @Nullable Configuration configuration) {
        initWithPermission(activity, configuration, null);
    }

    /**
     * 申请读取手机状态(READ_PHONE_STATE)权限后初始化OpenInstall
     *
     * @param activity      当前页面
     * @param configuration 配置参数
     * @param runnable      初始化后执行的代码
     * @deprecated 该方法在后续的版本中将被移除，请自行请求读取手机状态(READ_PHONE_STATE)权限
     */
    @Deprecated
    public static void initWithPermission(@NonNull Activity activity, @Nullable Configuration configuration, @NonNull Runnable runnable) {
        if (Logger.enabled) {
            Logger.warn("initWithPermission 方法在后续版本中将被移除，请自行进行权限申请");
        }

        // Without the permission, init is deferred. Context, task and configuration are parked in
        // InstallState, and the request uses code 987, which onRequestPermissionsResult must get
        // back to resume. The permission-granted path runs immediately.
        if (!PermissionUtil.hasReadPhoneState(activity)) {
            PermissionUtil.requestPermissions(activity, new String[]{"android.permission.READ_PHONE_STATE"}, 987);
            InstallState.getInstance().setContext(activity.getApplicationContext());
            InstallState.getInstance().setPendingTask(runnable);
            InstallState.getInstance().setConfiguration(configuration);
        } else {
            initThenRun(activity.getApplicationContext(), configuration, runnable);
        }
    }

    /**
     * 权限申请结果回调，请求码为987时完成之前挂起的初始化
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read, so a denied request still initializes. Context is null if
        // nothing was stored in InstallState, and the call then does nothing.
        Context context = InstallState.getInstance().getContext();
        Configuration configuration = InstallState.getInstance().getConfiguration();
        Runnable runnable = InstallState.getInstance().getPendingTask();
        if (context != null && requestCode == 987) {
            initThenRun(context, configuration, runnable);
        }
    }

    /**
     * 是否开启拷贝板上安装参数解析
     *
     * @param enable 是否开启
     */
    public static void clipBoardEnabled(boolean enable) {
        InstallState.getInstance().setClipboardPermitted(enable);
    }

    @Deprecated
    public static void serialEnabled(boolean enable) {
        InstallState.getInstance().setEnabled(enable);
    }

    /**
     * @param enabled 是否开启加密
     * @deprecated 该接口已移除
     */
    @Deprecated
    public static void setEncrypt(boolean enabled) {
        if (Logger.enabled) {
            Logger.warn("setEncrypt(boolean encrypt)接口已移除");
        }
        InstallState.getInstance().setWakeUpEnabled(enabled);
    }

    /**
     * 设置剪贴板跟踪数据，并关闭拷贝板解析
     *
     * @param trackData 待剪贴板参数
     */
    public static void setTrackData(@Nullable ClipData trackData) {
        // Supplying track data explicitly also switches off clipboard parsing, so call
        // clipBoardEnabled afterwards to turn it back on.
        InstallState.getInstance().setClipData(trackData);
        InstallState.getInstance().setClipboardPermitted(Boolean.FALSE);
    }

    /**
     * 获取SDK版本号
     *
     * @return 返回版本号
     */
    @NonNull
    public static String getVersion() {
        return "2.6.4";
    }

    /**
     * 设置是否开始open-install的日志输出
     *
     * @param enabled 是否启用
     */
    public static void setDebug(boolean enabled) {
        // A static flag, so it affects logging for every caller at once, including the messages
        // logged during init.
        Logger.enabled = enabled;
    }

    /**
     * 上报注册
     */
    public static void reportRegister() {
        if (!isInitialized()) {
            return;
        }

        InstallManager.getInstance().reportRegister();
    }

    /**
     * 获取安装参数，超时参数默认为10
     * 未初始化时回调的两个参数均为null
     *
     * @param callback 回调接口对象
     */
    public static void getInstall(@NonNull InstallCallback callback) {
        getInstall(callback, 10);
    }

    /**
     * 获取安装参数
     * 未初始化时回调的两个参数均为null
     *
     * @param callback 回调接口对象
     * @param timeout  超时时间，小于5时会输出警告
     */
    public static void getInstall(@NonNull InstallCallback callback, int timeout) {
        if (!isInitialized()) {
            // Answered synchronously on the caller's thread with both values null.
            callback.onResult(null, null);
            return;
        }

        // Timeouts below 5 only produce a warning when logging is on; the value still goes through
        // unchanged.
        if (Logger.enabled && timeout < 5) {
            Logger.warn("getInstall设置超时时间过小，易造成数据获取失败，请增大超时时间或调整调用时机");
        }
        // FALSE selects the plain callback mode; getInstallCanRetry passes TRUE with a
        // RetryInstallCallback.
        InstallManager.getInstance().requestInstall(Boolean.FALSE, timeout, callback);
    }

    /**
     * 同{@link #getInstall(InstallCallback,int)} 方法，但以可重试方式获取安装参数
     *
     * @param callback 回调接口对象
     * @param timeout  超时时间
     */
    public static void getInstallCanRetry(@NonNull RetryInstallCallback callback, int timeout) {
        if (!isInitialized()) {
            // Error code -4 with a false flag marks the uninitialized case.
            callback.onResult(null, false, new ErrorInfo(-4, "未调用初始化"));
            return;
        }

        InstallManager.getInstance().requestInstall(Boolean.TRUE, timeout, callback);
    }

    /**
     * 获取更新APK信息，未初始化时回调null
     *
     * @param callback 更新后回调接口
     */
    @Deprecated
    public static void getUpdateApk(@NonNull UpdateApkCallback callback) {
        if (!isInitialized()) {
            callback.onResult(null);
            return;
        }

        InstallManager.getInstance().requestUpdateApk(callback);
    }


    /**
     * 处理唤醒：先匹配链接唤醒，否则检查启动器意图的来源(referrer)
     *
     * @param activity 当前页面
     * @param intent   当前意图
     * @param callback 回调接口
     * @return 是否已交给唤醒处理
     */
    public static boolean getWakeUpYYB(@NonNull Activity activity, @Nullable Intent intent, @NonNull WakeUpCallback callback) {
        if (!isInitialized()) {
            return false;
        }

        // The link check runs before the referrer check, so a VIEW link is handled as a link
        // wake-up even when a referrer is present. True only means the work was handed to
        // InstallManager, not that data was found.
        if (isWakeUpIntent(intent)) {
            InstallManager.getInstance().handleWakeUp(intent, callback);
            return true;
        }

        if (isYybLaunch(activity, intent)) {
            InstallManager.getInstance().handleYybWakeUp(callback);
            return true;
        }

        return false;
    }


    /**
     * 处理链接唤醒
     *
     * @param intent   当前页面的意图
     * @param callback 回调接口
     * @return 是否已交给唤醒处理
     */
    public static boolean getWakeUp(@Nullable Intent intent, @NonNull WakeUpCallback callback) {
        if (!isInitialized()) {
            return false;
        }

        if (isWakeUpIntent(intent)) {
            InstallManager.getInstance().handleWakeUp(intent, callback);
            return true;
        }

        return false;
    }

    /**
     * 同{@link #getWakeUpYYB(Activity, Intent, WakeUpCallback)}，但未唤醒时也会回调错误信息
     *
     * @param activity 当前页面的活动
     * @param intent   当前页面的意图
     * @param callback 回调接口
     */
    public static void getWakeUpYYBAlwaysCallback(@NonNull Activity activity, @Nullable Intent intent, @NonNull WakeUpCallback callback) {
        if (!isInitialized()) {
            // Unlike getWakeUpYYB, every path reaches the callback: -8 when uninitialized, -7 when
            // neither the link nor the referrer check matches.
            callback.onResult(null, new ErrorInfo(-8, "未初始化"));
            return;
        }

        if (isWakeUpIntent(intent)) {
            InstallManager.getInstance().handleWakeUp(intent, callback);
        } else if (isYybLaunch(activity, intent)) {
            InstallManager.getInstance().handleYybWakeUp(callback);
        } else {
            callback.onResult(null, new ErrorInfo(-7, "data 不匹配"));
        }
    }

    /**
     * 同{@link #getWakeUp(Intent, WakeUpCallback)}，但未唤醒时也会回调错误信息
     *
     * @param intent   当前页面的意图
     * @param callback 回调接口
     */
    public static void getWakeUpAlwaysCallback(@Nullable Intent intent, @NonNull WakeUpCallback callback) {
        if (!isInitialized()) {
            callback.onResult(null, new ErrorInfo(-8, "未初始化"));
            return;
        }

        if (isWakeUpIntent(intent)) {
            InstallManager.getInstance().handleWakeUp(intent, callback);
        } else {
            // Same -7 result as the YYB variant, but without the launcher referrer fallback.
            callback.onResult(null, new ErrorInfo(-7, "data 不匹配"));
        }
    }

    /**
     * 上报效果点
     *
     * @param pointId    效果点ID
     * @param pointValue 效果点数值
     */
    public static void reportEffectPoint(@NonNull String pointId, long pointValue) {
        // When init hasn't run, the point is dropped silently, with only the guard's log message.
        if (!isInitialized()) {
            return;
        }

        InstallManager.getInstance().reportEffectPoint(pointId, pointValue);
    }
}
