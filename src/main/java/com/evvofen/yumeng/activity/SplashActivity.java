/*
 * Runs the launch screen and picks where the app goes next. On a first launch it shows an
 * agreement dialog whose buttons call back into onClick; once the agreement is accepted (or on
 * later launches straight from onCreate) an emulator check gates startAppInit. That method starts
 * SDKs and privacy flags, reads a channel from the clipboard, and runs a background check of the
 * stored token, uid and local user record. The check emits one target code, which onStartupResult
 * maps to login, the main screen, the lock screen, profile completion or a server lookup.
 * gestureLockStore must be set in onCreate before that check reads it, and every subscription is
 * added to the inherited compositeDisposable.
 */
package com.evvofen.yumeng.activity;

import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.FileUtils2;
import app.util.GesturePatternStore;
import app.util.KvStore;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserCenter;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.gyf.immersionbar.ImmersionBar;

import java.util.TreeMap;

import app.api.ApiService;
import app.citydb.CityForestStore;
import app.core.OneClickLoginManager;
import app.im.helper.NimHelper;
import dialog.AgreementDialog;

import errors.ErrorHandler;

import analytics.Analytics;

import detector.EmulatorDetector;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created only when the agreement has not yet been accepted, so it stays null on later
     * launches; onClick checks for null before dismissing.
     */
    public AgreementDialog agreementDialog;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).keyboardEnable(true)
                .transparentStatusBar().statusBarDarkFont(true).navigationBarEnable(false).init();
    }

    @Override
    public void initPush() {
    }


    /**
     * Set in onCreate; the background startup check reads hasPattern on an IO thread to choose
     * target 2.
     */
    public GesturePatternStore gestureLockStore;
    /**
     * Static, so it outlives this activity: onStartupResult sets it true when launch continues
     * into login, profile or invitation flows (codes 0, 3, 4) and false for the main or lock
     * screen (codes 1, 2).
     */
    public static boolean launching;





    /**
     * The splash is finished on both branches, so the back button cannot return to it.
     */
    private void navigateByUser(UserCenter uc) throws Exception {
        if (uc.getUserInfo().getIsVerifyCode() == 0) {//新用户
            InvitationCodeActivity.Launcher.start(this);
        } else {
            //用户已经注册
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }



    /**
     * Used for target 4: the server's user center decides between invitation code and main screen;
     * on any error handled by ErrorHandler the user is sent to the invitation code screen instead.
     */
    public final void loadUserCenter() {
        Disposable disposable = ApiService.getInstance().fetchUserCenter()
                .subscribe(this::navigateByUser, new ErrorHandler("/n3/edcr/scfzcr") {
                    @Override
                    public void showError(ForestException exception) {
                        InvitationCodeActivity.Launcher.start(SplashActivity.this);
                        finish();
                    }
                });
        compositeDisposable.add(disposable);
    }


    /**
     * Codes come from the check in startAppInit or its error path; a code outside 0 to 4 matches
     * no case and leaves the splash showing. Only case 0 and case 4 do not finish here, since
     * login and the user center fetch finish or replace it later.
     */
    public final void onStartupResult(int target) {
        switch (target) {
            case 0:
                //未登录或用户不完整，重新登录
                launching = true;
                OneClickLoginManager.getInstance().startOneClickLogin(this);
                break;
            case 1:
                //首页
                reportScrollEntrance();
                launching = false;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 2:
                //解锁页面
                launching = false;
                Intent intent = new Intent(this, AppLockActivity.class);
                intent.putExtra("from", "SplashActivity");
                startActivity(intent);
                finish();
                break;
            case 3:
                launching = true;
                PerfectInfoActivity.start(this);
                //等待完成资料
                finish();
                break;
            case 4:
                //新用户
                launching = true;
                loadUserCenter();
                break;
        }
    }

    /**
     * Reads page indices saved elsewhere and reports only those above 1, with the uid sent as the
     * token. Example: user_scroll_page_index4 holding 3 sends event 13024 with entrance 3; a
     * stored 1 or the default -1 sends nothing.
     */
    public final void reportScrollEntrance() {
        int rec1 = KvStore.getInt("user_scroll_page_index1", -1);
        if (rec1 > 1) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("token", KvStore.getLong("uid", 0));
            map.put("entrance", rec1);

            Analytics.trackEvent("用户首页-活跃滑动到第几页", 13021, map);
        }
        int rec4 = KvStore.getInt("user_scroll_page_index4", -1);
        if (rec4 > 1) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("token", KvStore.getLong("uid", 0));
            map.put("entrance", rec4);

            Analytics.trackEvent("用户首页-vip滑动到第几页", 13024, map);
        }
        int rec5 = KvStore.getInt("user_scroll_page_index5", -1);
        if (rec5 > 1) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("token", KvStore.getLong("uid", 0));
            map.put("entrance", rec5);

            Analytics.trackEvent("用户首页-新人女看男滑动到第几页", 13025, map);
        }
        int rec6 = KvStore.getInt("user_scroll_page_index6", -1);
        if (rec6 > 1) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("token", KvStore.getLong("uid", 0));
            map.put("entrance", rec6);

            Analytics.trackEvent("用户首页-新人男看女滑动到第几页", 13025, map);
        }
        int rec7 = KvStore.getInt("user_scroll_page_index7", -1);
        if (rec7 > 1) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("token", KvStore.getLong("uid", 0));
            map.put("entrance", rec7);

            Analytics.trackEvent("用户首页-附近男看女滑动到第几页", 13027, map);
        }
        int rec10 = KvStore.getInt("user_scroll_page_index10", -1);
        if (rec10 > 1) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("token", KvStore.getLong("uid", 0));
            map.put("entrance", rec10);

            Analytics.trackEvent("用户首页-附近女看男滑动到第几页", 13027, map);
        }

        // Every index is reset to -1 after reporting, whether sent or not, so each count is
        // reported at most once.
        KvStore.putInt("user_scroll_page_index1", -1);
        KvStore.putInt("user_scroll_page_index4", -1);
        KvStore.putInt("user_scroll_page_index5", -1);
        KvStore.putInt("user_scroll_page_index6", -1);
        KvStore.putInt("user_scroll_page_index7", -1);
        KvStore.putInt("user_scroll_page_index10", -1);


        //用户动态
        int dy0 = KvStore.getInt("user_dynamic_scroll_page_index0", -1);
        if (dy0 > 1) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("token", KvStore.getLong("uid", 0));
            map.put("entrance", dy0);

            Analytics.trackEvent("用户动态-动态滑动到第几页", 13050, map);
        }

        KvStore.putInt("user_dynamic_scroll_page_index0", -1);
    }

    /**
     * 获取剪切板中的文本内容
     */
    public final String getClipboardText(Context context) {
        return ClipboardUtils.getClipboardText(context);
    }

    @Override
    public void onClick(View v) {
        // The dialog passes this activity as its click listener, so these ids are the dialog's
        // buttons.
        int vid = v.getId();
        if (vid == R.id.agree) {
            Analytics.trackEvent("同意协议", 1201);
            // Saving the flag makes onCreate skip the dialog on later launches.
            KvStore.putBoolean("UserAgreement", true);
            if (agreementDialog != null) {
                agreementDialog.dismiss();
            }
            // The variant with agreement-service setup is used here because the agreement was
            // accepted just now.
            EmulatorDetector.getInstance().detect(this, (isEmulator, errorMsg) -> {
                onEmulatorCheckWithInit(isEmulator, errorMsg);
            });
        }else if(vid == R.id.disagree){
            Analytics.trackEvent("不同意协议", 1202);
            if (agreementDialog != null) {
                agreementDialog.dismiss();
            }
            // Nothing is saved on refusal, so the dialog shows again on the next launch.
            finish();
        }
    }

    // 模拟器检测 + 初始化
    private void onEmulatorCheckWithInit(boolean isEmulator, String errorMsg) {
        if (isEmulator) {
            ToastHelper.showShortToast(SplashActivity.this,"此应用不支持模拟器设备！");
            finish();
        } else {
            App.getInstance().initAgreementServices();
            startAppInit();
        }
    }

    public void startAppInit() {
        Analytics.trackEvent("客户端唤醒", 7501);

        Window window = getWindow();
        if (window != null) {
            // Posting through the decor view defers the clipboard read to the UI thread's queue
            // instead of running it inline here.
            window.getDecorView().post(() -> handleClipboardChannel());
        }
        ApiService.getInstance().fetchGlobalConfig();

        // 第三方 SDK 初始化
        App.getInstance().initThirdPartySdks();

        // 隐私合规声明
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // Each AMap component gets both a shown and an agreed privacy flag, for location, maps and
        // search services in turn.
        AMapLocationClient.updatePrivacyAgree(this, true);
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        // Emits one code and returns. Example: token present, uid 42, record complete, verified
        // and a gesture pattern saved gives 2; the same user without a pattern gives 1.
        Observable<Integer> startupCheckObservable =
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        String sToken = KvStore.getString("token");
                        long uid = KvStore.getLong("uid", 0);

                        // A missing token or a uid of zero or less means no session, so code 0
                        // sends the user to login.
                        if (TextUtils.isEmpty(sToken) || uid <= 0) {
                            emitter.onNext(0);
                            return;
                        }

                        UserInfo userInfo = null;
                        // If the local record cannot be read, all local login state is wiped:
                        // analytics user, gesture pattern, tables, saved login and image cache.
                        // userInfo stays null, so the branch below emits 0.
                        try {
                            userInfo = CityForestStore.getInstance().findCurrentUser();
                        } catch (Exception e) {
                            Analytics.clearUser();
                            new GesturePatternStore().clearPattern();
                            CityForestStore.getInstance().recreateTables();
                            KvStore.clearLoginInfo();
                            FileUtils2.clearImageCache();
                        }
                        if (userInfo == null) {
                            emitter.onNext(0);
                            return;
                        }
                        // An incomplete profile is treated like no session and goes back to login.
                        if (userInfo.getIsComplete() == 0) {
                            emitter.onNext(0);
                            return;
                        }
                        // An unverified user is logged out of NIM first; code 4 then asks the
                        // server which screen to show.
                        if (userInfo.getIsVerifyCode() == 0) {
                            NimHelper.logoutNim();
                            emitter.onNext(4);
                        } else if (gestureLockStore.hasPattern()) {
                            emitter.onNext(2);
                        } else {
                            emitter.onNext(1);
                        }
                    }
                });

        // The check runs on an IO thread and its code is delivered on the main thread, where
        // onStartupResult starts activities; an error goes to onLoginError.
        Disposable startupCheckDisposable = startupCheckObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStartupResult, this::onLoginError);
        compositeDisposable.add(startupCheckDisposable);
    }


    /**
     * 从剪切板读取渠道信息
     */
    public final void handleClipboardChannel() {
        try {
            String text = getClipboardText(this);
            if (!TextUtils.isEmpty(text)) {
                if (text.startsWith("channel")) {
                    int indexOf = text.indexOf(":");
                    if (indexOf != -1) {
                        // Reset before parsing so a parentId from an earlier clipboard does not
                        // survive when the new text has none.
                        KvStore.putInt("parentId", 0);
                        String substring = text.substring(indexOf + 1, text.length());
                        String[] channel_parentId = substring.split("#");
                        String channel = channel_parentId[0];
                        if (channel_parentId.length > 1) {
                            // A non-numeric part such as "abc#x" throws here; the catch below
                            // swallows it, leaving parentId at 0 and no channel saved.
                            KvStore.putInt("parentId", Integer.parseInt(channel_parentId[1]));
                        }
                        ApiService.getInstance().setChannel(channel);
                        KvStore.putString("channel", channel);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Any failure in the startup check falls back to login, like code 0 but without changing
     * launching.
     */
    private void onLoginError(Throwable throwable) throws Exception {
        // 重新引导用户登录
        OneClickLoginManager.getInstance().startOneClickLogin(this);
    }


    /**
     * Used on launches where the agreement was accepted earlier, so agreement services are not set
     * up again here.
     */
    private void onEmulatorCheck(boolean isEmulator, String msg) {
        if (isEmulator) {
            ToastHelper.showShortToast(SplashActivity.this,"此应用不支持模拟器设备！");
            finish();
        } else {
            startAppInit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (AppUtils.isNewDay("app_device_id")) {
            //若超过一天再次打开app，则清除设备id的本地缓存
            KvStore.putString("device_id", "");//更新
        }

        // Must exist before startAppInit runs, because the background check calls hasPattern on
        // it.
        gestureLockStore = new GesturePatternStore();

        // The flag is stored only by the agree button, so until then every launch shows the dialog
        // and waits for its click.
        if (!KvStore.getBoolean("UserAgreement", false)) {
            agreementDialog = new AgreementDialog(this, this);
            agreementDialog.show();
        } else {
            EmulatorDetector.getInstance().detect(this, (isEmulator, errorMsg) -> {
                onEmulatorCheck(isEmulator, errorMsg);
            });
        }
    }

}
