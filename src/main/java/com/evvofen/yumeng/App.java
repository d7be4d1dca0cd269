/*
 * Application subclass that sets up process-wide state, keeps its own list of live activities and
 * tracks foreground sessions. onCreate stores the instance and start times, initialises MMKV,
 * starts NIM only when the agreement flag is set, and gives WebView a per-process data directory
 * on API 28 and later. initThirdPartySdks, when called, sets up the SDKs, registers the lifecycle
 * callback and asks for an OAID, from which deviceId is resolved and then uploaded. The lifecycle
 * callback counts started activities: the first start after a full stop tracks a wake event and
 * queries face-auth status, and the last stop reports how long the session lasted.
 */
package com.evvofen.yumeng;

import app.util.CustomToastStyle;
import app.util.DeviceIdStore;
import app.util.KvStore;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import app.im.helper.NimHelper;

import app.svga.animmode.VideoPlayerManager;

import app.core.PushInitializer;

import app.api.ApiService;

import analytics.Analytics;

import io.reactivex.plugins.RxJavaPlugins;

import channel.ChannelHelper;

import listener.AppInstallAdapter;
import model.AppData;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.chinatelecom.account.sdk.CtAuth;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apm.insight.log.VLog;
import com.bytedance.apm.agent.v2.instrumentation.AppAgent;
import com.bytedance.apm.insight.ApmInsight;
import com.bytedance.apm.insight.ApmInsightInitConfig;
import com.evvofen.yumeng.bean.respond.AuthFaceidBean;
import com.evvofen.yumeng.exception.ForestException;
import com.fm.openinstall.OpenInstall;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 应用入口，负责初始化全局资源和生命周期管理。
 */
public class App extends Application {

    /** 应用实例 */
    public static App instance;
    /** 应用启动时间 */
    public static long launchTime;
    /** 前台开始时间 */
    public static long foregroundStartTime;
    /** 设备唯一标识 */
    public static String deviceId = "";

    // ================================================================
    // Activity栈管理：统一管理所有Activity的生命周期
    // ================================================================

    public final List<Activity> activities;

    /**
     * The AppAgent.onTrace calls bracket the body with a start mark (true) and an end mark
     * (false). attachBaseContext and onCreate follow the same pattern, so the closing call has to
     * stay last.
     */
    public App() {
        AppAgent.onTrace("<init>", true);
        // The list keeps registration order, which is the order the finish loops below walk.
        activities = new LinkedList<>();
        AppAgent.onTrace("<init>", false);
    }

    public static void registerActivity(Activity activity) {
        // Null, and activities whose Application is not App, are ignored. The contains check keeps
        // each activity in the list at most once, so registering it again changes nothing.
        if (activity != null && activity.getApplication() instanceof App) {
            List<Activity> list = ((App) activity.getApplication()).activities;
            if (!list.contains(activity)) {
                list.add(activity);
            }
        }
    }

    public static void unregisterActivity(Activity activity) {
        // An activity that was never registered leaves the list unchanged.
        if (activity != null && activity.getApplication() instanceof App) {
            ((App) activity.getApplication()).activities.remove(activity);
        }
    }

    /**
     * setActivity and removeActivity only forward to registerActivity and unregisterActivity.
     */
    public static void setActivity(Activity activity) {
        registerActivity(activity);
    }

    public static void removeActivity(Activity activity) {
        unregisterActivity(activity);
    }

    /** GET/DELETE parameter form for ParamsEncodingInterceptor: false sends a single params query parameter. */
    public boolean isInlineParams() {
        return false;
    }

    /** 结束指定类以外的所有Activity */
    public static void finishActivitiesExcept(Activity keepActivity, Class<? extends Activity> excludeClass) {
        // keepActivity is used only to reach the application, so it is finished too unless its
        // class is exactly excludeClass. The check compares exact runtime classes, so subclasses
        // of excludeClass are finished.
        for (Activity activity : ((App) keepActivity.getApplication()).activities) {
            if (activity.getClass() != excludeClass) {
                activity.finish();
            }
        }
    }

    /** 结束指定类以外的所有Activity */
    public static void finishOtherActivities(App application, Class<? extends Activity> excludeClass) {
        for (Activity activity : application.activities) {
            if (activity.getClass() != excludeClass) {
                activity.finish();
            }
        }
    }

    /** 结束所有Activity */
    public static void finishAllActivities(Application application) {
        // For any Application that is not App, nothing is finished.
        if (application instanceof App) {
            for (Activity activity : ((App) application).activities) {
                activity.finish();
            }
        }
    }

    /** 结束当前Activity所属应用的所有Activity */
    public static void finishAllActivitiesFrom(Activity activity) {
        if (activity != null) {
            finishAllActivities(activity.getApplication());
        }
    }

    // ================================================================
    // 人脸核身状态管理
    // ================================================================

    /** 人脸核身状态查询订阅 */
    public Disposable authDisposable;

    /** 触发人脸核身状态查询 */
    public final void requestFaceAuth() {
        // No query is made without a stored token, or when faceAuthFlag is "0". Any other value,
        // null included, lets the query go ahead.
        if (TextUtils.isEmpty(KvStore.getString("token"))) {
            return;
        }
        if ("0".equals(ApiService.faceAuthFlag)) {
            return;
        }
        App app = this;
        // The Disposable is kept in authDisposable so that either handler can dispose of it after
        // the first result or error. A new call overwrites the field without disposing of an
        // earlier subscription.
        authDisposable = ApiService.getInstance().fetchOneselfStatus()
                .subscribe(b -> app.handleFaceIdAuth(b),
                        new ErrorHandler("/n3/edcr/sucsp-jkgbf") {
                            @Override
                            public void showError(ForestException e) {
                                // On error the subscription is released in the same way as on
                                // success.
                                if (authDisposable != null && !authDisposable.isDisposed()) {
                                    authDisposable.dispose();
                                }
                            }
                        });
    }

    /** 处理人脸核身查询结果：为true时发送AuthFaceidBean事件，随后释放订阅 */
    private void handleFaceIdAuth(Boolean needAuth) throws Exception {
        if (needAuth) {
            EventBus.getDefault().post(new AuthFaceidBean());
        }
        if (authDisposable != null && !authDisposable.isDisposed()) {
            authDisposable.dispose();
        }
    }

    // ================================================================
    // 生命周期回调
    // ================================================================

    @Override
    public void attachBaseContext(Context base) {
        AppAgent.onTrace("attachBaseContext", true);
        super.attachBaseContext(base);
        AppAgent.onTrace("attachBaseContext", false);
    }

    @Override
    public void onCreate() {
        AppAgent.onTrace("onCreate", true);
        super.onCreate();

        // 记录应用启动时间
        launchTime = System.currentTimeMillis();
        // instance is set before the store and SDK calls that follow, so getInstance() returns
        // this object to anything they start.
        instance = this;
        // Initialised before the KvStore.getBoolean read below.
        MMKV.initialize(this);

        // 用户已同意协议才会初始化服务
        if (KvStore.getBoolean("UserAgreement", false)) {
            // Only NIM setup depends on the agreement flag here. onCreate does not call
            // initThirdPartySdks.
            initAgreementServices();
        }

        // 全局错误处理
        RxJavaPlugins.setErrorHandler(e -> handleError(e));

        // 记录前台开始时间
        foregroundStartTime = System.currentTimeMillis();

        // Android 9.0(API 28)以上才有多进程WebView数据目录设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 each process using WebView needs its own data directory, and this must
            // run before any WebView is created in the process. The process name makes the suffix
            // differ per process and stay the same across launches.
            WebView.setDataDirectorySuffix(Application.getProcessName());
        }
        AppAgent.onTrace("onCreate", false);
    }

    /**
     * 初始化第三方SDK。
     */
    public void initThirdPartySdks() {
        // 1. 电信号码认证
        CtAuth.getInstance().init(App.getInstance(), "YOUR_CTAUTH_APP_ID", "YOUR_CTAUTH_APP_SECRET", false);

        // 2. 注册Activity生命周期回调，统计前后台状态
        registerLifecycleCallbacks();

        // 3. 推送预初始化
        PushInitializer.preInitAccs(this);

        // 4. OpenInstall
        OpenInstall.init(this);

        // 5. Toast工具
        ToastUtils.init(this, new CustomToastStyle(this));

        // 6. 视频播放管理
        VideoPlayerManager.Companion.getInstance().init(this);

        // 7. APM Insight性能监控
        initApmInsight();

        // 8. Bugly 崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 9. 视频播放器配置
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayOnMobileNetwork(true)
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(config);

        // 10. 设备唯一标识获取
        try {
            // The CtAuth call above reads the static instance, so this method must run after
            // onCreate. Calling it a second time would register a second lifecycle callback on the
            // shared activeCount, so every start and stop would be counted twice.
            App app = this;
            // The catch only covers exceptions thrown by getOaid itself. The OAID comes back
            // through initDeviceId, which sets deviceId and uploads it.
            UMConfigure.getOaid(this, s -> app.initDeviceId(s));
        } catch (Exception e) {
            // 忽略获取OAID时的异常
        }

        // Analytics.init runs even if the OAID request threw.
        Analytics.init();
    }

    /**
     * 初始化APM Insight性能监控。
     */
    public final void initApmInsight() {
        ApmInsightInitConfig.Builder builder = ApmInsightInitConfig.builder();
        builder.aid("YOUR_APM_AID");
        builder.blockDetect(true);
        builder.seriousBlockDetect(true);
        builder.fpsMonitor(true);
        builder.enableWebViewMonitor(true);
        builder.memoryMonitor(true);
        builder.batteryMonitor(true);
        builder.cpuMonitor(true);
        // Debug mode follows the manifest's debuggable flag.
        builder.debugMode(isDebuggable());
        // Reports are tagged with the channel that ChannelHelper resolves for this install.
        builder.channel(ChannelHelper.getChannel(this));
        builder.enableLogRecovery(true);
        ApmInsight.getInstance().init(this, builder.build());
        VLog.init(this, 20);
    }

    // ================================================================
    // Activity生命周期回调注册
    // ================================================================

    public int activeCount = 0;
    /**
     * stopTime records when activeCount last fell to 0. While it is still 0, no wake event can
     * fire, so at least one full background period must come first.
     */
    public long stopTime = 0;

    /**
     * Each call adds another callback, and all of them share activeCount and stopTime.
     */
    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {
                // activeCount counts activities that have started but not yet stopped. A value of
                // 0 before the increment therefore marks the move from background to foreground.
                if (activeCount == 0) {
                    // 应用进入前台
                    NimHelper.setChattingAll();
                    // 记录前台开始时间，供后续前台停留时长统计使用
                    foregroundStartTime = System.currentTimeMillis();
                    // For example, a stop at 100000 ms and a start at 140000 ms give 40000 >
                    // 30000, so event 7501 is tracked. A gap of 20 s is not.
                    if (stopTime > 0 && System.currentTimeMillis() - stopTime > 30000) {
                        Analytics.trackEvent("客户端唤醒", 7501);
                    }
                    // Face-auth status is queried on each return to the foreground, not on each
                    // activity start.
                    requestFaceAuth();
                }
                activeCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {
                // The decrement comes first, so reaching 0 means the last started activity has
                // stopped.
                activeCount--;
                if (activeCount == 0) {
                    stopTime = System.currentTimeMillis();
                    // 前台停留时长 = 当前时间 - foregroundStartTime
                    long duration = System.currentTimeMillis() - foregroundStartTime;
                    TreeMap<String, Object> map = new TreeMap<>();
                    // Integer division truncates the value: 65400 ms is reported as 65 seconds.
                    map.put("stay_time", duration / 1000);
                    Analytics.trackEventWithParams("APP使用时长", 7502, map);
                    NimHelper.clearChattingAccount();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    // ================================================================
    // 工具方法
    // ================================================================

    /** 全局错误处理回调，忽略异常 */
    public static void handleError(Throwable throwable) throws Exception {
    }

    public boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the application's flags.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void initDeviceId(String oaid) {
        // An empty OAID, or the all-zero one, falls back to DeviceIdStore. Only a usable OAID is
        // written to KvStore under "deviceId".
        if (!TextUtils.isEmpty(oaid) && !"00000000-0000-0000-0000-000000000000".equals(oaid)) {
            deviceId = oaid;
            KvStore.putString("deviceId", oaid);
        } else {
            deviceId = DeviceIdStore.getInstance(this).getDeviceId();
        }
        // Posting to the main looper makes the upload run on the main thread, whichever thread
        // delivered the OAID.
        new Handler(Looper.getMainLooper()).post(() -> uploadDeviceId());
    }

    public void initAgreementServices() {
        NimHelper.initNim(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static com.evvofen.yumeng.App getInstance() {
        return instance;
    }

    /** 获取安装数据并上报其中的渠道ID */
    public void fetchInstallData() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String data = appData.getData();
                // Empty install data skips parsing. With fastjson, a missing channel_id makes
                // getString return null, and that null is passed to setChannel as is.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject json = JSON.parseObject(data);
                    if (json != null) {
                        ApiService.getInstance().setChannel(json.getString("channel_id"));
                    }
                }
            }
        });
    }

    /** 上报设备UUID至服务端 */
    public static void uploadDeviceId() {
        // Sends whatever deviceId currently holds, which is the empty default until initDeviceId
        // has run.
        ApiService.getInstance().reportUuid(deviceId);
    }
}
