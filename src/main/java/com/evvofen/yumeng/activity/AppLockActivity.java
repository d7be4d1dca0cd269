/*
 * Shows a gesture-pattern lock screen that works in one of two ways, chosen by the "from" extra.
 * As a launch gate ("SplashActivity") it checks the stored pattern. As a settings page
 * ("SettingActivity") it sets, changes or removes the pattern. Each finished drawing goes from
 * PatternListener through onPatternCompleted to verifyPattern. verifyPattern checks against
 * GesturePatternStore and keeps progress between drawings in pendingPattern, resetMode and
 * remainingAttempts. Running out of attempts, or cancelling at the launch gate, leads to
 * requestLogout. requestLogout calls a server endpoint and, when it emits, wipes the pattern,
 * local tables, login info and image caches. Both dialogs are built on first use and then reused.
 */
package com.evvofen.yumeng.activity;

import app.util.KvStore;
import app.util.FileUtils2;
import app.util.GesturePatternStore;
import app.util.Logger;

import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.widget.DoubleTipDialog;
import com.evvofen.yumeng.widget.LockPatternView;
import com.evvofen.yumeng.widget.MainTwoDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.OneClickLoginManager;

import app.citydb.CityForestStore;

import app.api.ApiService;

import app.ui.callback.ResultCallback;
import app.ui.callback.PatternListener;

import analytics.Analytics;

import io.reactivex.android.schedulers.AndroidSchedulers;

import errors.ErrorHandler;

import io.reactivex.functions.Consumer;

/**
 * 应用锁
 */
public class AppLockActivity extends BaseActivity {

    /**
     * These fields are filled in by AppLockActivity_ViewBinding when onCreate calls
     * ButterKnife.bind, and they are set back to null by its unbind.
     */
    @BindView(R.id.lock_pattern_view)
    public LockPatternView mLockPatternView;
    @BindView(R.id.btn_cancel)
    public TextView       mBtnCancel;
    @BindView(R.id.tv_warning)
    public TextView       mWarning;
    @BindView(R.id.txt_title)
    public TextView       mTvTitle;
    @BindView(R.id.iv_image)
    public ImageView      iv_image;
    @BindView(R.id.ll_success)
    public LinearLayout   mLlSuccess;
    @BindView(R.id.toolbar)
    public Toolbar        toolbar;

    /**
     * Each dialog is created lazily, the first time it is needed, and then reused so its listener
     * is wired only once.
     */
    public MainTwoDialog   mainTwoDialog;
    public DoubleTipDialog doubleTipDialog;

    public GesturePatternStore patternHelper;
    /**
     * Empty means no first drawing has been recorded yet. verifyPattern decides whether to record
     * or to compare by checking this state.
     */
    public List<LockPatternView.PatternCell> pendingPattern;           // 用户刚输入的第一次的图案
    public boolean           resetMode;                // 若为真，表示旧密码输入成功，准备重设新密码
    /**
     * Decremented before it is shown. Example: 5 becomes 4 on the first wrong drawing, and the
     * fifth wrong drawing shows 0 and opens the retry-limit dialog. A correct old pattern in
     * settings resets it to 5.
     */
    public int               remainingAttempts = 5;    // 可用验证次数
    /**
     * This is null if the extra is missing. The null check matters because verifyPattern switches
     * on this value.
     */
    public String            fromPage;                 //是启动页跳转的解锁还是个人中心的设置，用于区分

    public AppLockActivity() {
        // Created here so that verifyPattern and the cancel button can call isEmpty and clear
        // before any drawing is made.
        pendingPattern = new ArrayList<>(9);
    }

    /**
     * Posted 600 ms after every finished drawing, so a wrong or accepted pattern stays on screen
     * briefly before it is wiped. The null check covers the field having been cleared by unbind.
     */
    public Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            if (mLockPatternView != null) {
                mLockPatternView.clearPattern();
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppLockActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);
        // Binding must happen before init, because init reads every bound view.
        ButterKnife.bind(this);

        // Read before init, because init and every later drawing branch on this value.
        fromPage = getIntent().getStringExtra("from");
        init();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppLockActivity", "onCreate", false);
    }

    public final void init() {
        // At the launch gate, the back image and the toolbar are hidden, so the only ways out are
        // a correct pattern or the cancel button.
        if ("SplashActivity".equals(fromPage)) {
            //如果是启动的时候进行的验证,移除掉标题及关闭按钮
            iv_image.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            mTvTitle.setText(getString(R.string.app_locked_password));
            mBtnCancel.setText(R.string.user_center_app_lock_login_cancel);
        } else {
            mBtnCancel.setText(R.string.user_center_app_lock_again);
            mTvTitle.setText(getString(R.string.set_app_locked_password));
        }

        patternHelper = new GesturePatternStore();

        // The listener reports each finished drawing as a list of cells. The lambda forwards that
        // list into the verification flow.
        PatternListener patternListener = new PatternListener(mLockPatternView);
        patternListener.setResultCallback(cells -> onPatternCompleted(cells));
        mLockPatternView.setOnPatternListener(patternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);

        // The first hint depends on whether a pattern is already stored: "open" asks for the
        // existing pattern, "new" asks for a first one.
        mWarning.setText(patternHelper.hasPattern()
                ? R.string.user_center_app_lock_warning_open
                : R.string.user_center_app_lock_warning_new);

    }

    private void onPatternCompleted(List<LockPatternView.PatternCell> cells) {
        // The clear is scheduled before verification, so it runs whichever branch verifyPattern
        // takes, including the ones that finish the activity.
        mLockPatternView.postDelayed(clearPatternTask, 600);
        verifyPattern(cells);
    }

    public final void verifyPattern(List<LockPatternView.PatternCell> cells) {
        String oldPattern;//旧密码
        // A String switch on null throws NullPointerException, so fromPage must be set. Any other
        // value falls through and does nothing.
        switch (fromPage) {
            //当启动时进行的验证
            case "SplashActivity":
                // With no stored pattern, the launch gate lets the user straight through.
                if (!patternHelper.hasPattern()) {
                    openActivity(MainActivity.class);
                    finish();
                    return;
                }
                //检测密码是否一致
                if (!patternHelper.checkPattern(cells)) {

                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    // The pre-decrement makes the message show the attempts left after this
                    // failure. Later failures push the count below zero, and the dialog reappears
                    // only if it is not already showing.
                    mWarning.setText(String.format(Locale.CHINESE,
                            getString(R.string.user_center_app_lock_warning_error),
                            --remainingAttempts));

                    if (remainingAttempts <= 0) {
                        showRetryLimitDialog();
                    }
                    return;
                }
                openActivity(MainActivity.class);
                finish();

                break;
            //当从个人中心进行的设置
            case "SettingActivity":
                //检查点的数量是否足够
                if (cells.size() < 4) {
                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    mWarning.setText(R.string.user_center_app_lock_warning_min_points);
                    return;
                }

                if (resetMode) {
                    // 重设新密码阶段，检查用户的第二次的输入是否和第一次一致
                    if (pendingPattern.isEmpty()
                            || patternHelper.isSamePattern(pendingPattern, cells)) {
                        // "AppLock" holds the string form written when a pattern is saved below.
                        // parsePattern turns it back into cells for the comparison.
                        oldPattern = KvStore.getString("AppLock");
                        //判断是否和原来密码一致
                        final List<LockPatternView.PatternCell> oldPatternCell =
                                GesturePatternStore.parsePattern(oldPattern);
                        if (patternHelper.isSamePattern(oldPatternCell, cells)) {
                            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                            mWarning.setText(R.string.user_center_app_lock_warning_match);
                            //和原来的密码一致 不保存,返回警告
                            return;
                        }
                    }
                    else {
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        mWarning.setText(R.string.user_center_app_lock_warning_not_match);
                        //两次密码不一致，返回警告
                        return;

                    }
                }
                //已设置过密码，先验证旧密码
                else if (patternHelper.hasPattern()) {
                    //检测密码是否一致
                    if (!patternHelper.checkPattern(cells)) {
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        // Checking the old pattern uses the same countdown and retry limit as the
                        // launch gate.
                        mWarning.setText(String.format(Locale.CHINESE,
                                getString(R.string.user_center_app_lock_warning_error),
                                --remainingAttempts));
                        if (remainingAttempts <= 0) {
                            showRetryLimitDialog();
                        }
                        return;
                    }
                    else {
                        //密码正确可以进行密码的重设,把可用次数进行重置
                        remainingAttempts = 5;
                        // A correct old pattern only opens the choice dialog. It returns without
                        // touching pendingPattern, so the next drawing starts a fresh pattern once
                        // reset mode is chosen.
                        showSetPatternDialog();
                        return;
                    }
                }
                // This point is reached in reset mode, or when no pattern has been stored yet.
                if (pendingPattern.isEmpty()) {
                    // 输入已保存的旧密码正确，或第一次开启应用时，准备让用户第
                    pendingPattern.addAll(cells);
                    // 一次设置锁屏图案
                    mWarning.setText(R.string.user_center_app_lock_warning_again);
                    return;
                }
                else {
                    // 检查用户的第二次的输入是否和第一次一致
                    if (!patternHelper.isSamePattern(pendingPattern, cells)) {
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        mWarning.setText(R.string.user_center_app_lock_warning_not_match);
                        return;
                    }
                    // 确认输入密码，保存应用锁密码
                    //保存新密码
                    patternHelper.savePattern(cells);
                    //更新旧密码
                    oldPattern = GesturePatternStore.patternToString(cells);
                    KvStore.putString("AppLock", oldPattern);
                    mLlSuccess.setVisibility(View.VISIBLE);
                    // The success view stays up for 1200 ms before closing. The 600 ms clear runs
                    // first.
                    mLockPatternView.postDelayed(() -> finish(), 1200);
                }
                break;
        }
    }

    /**
     * The binding class registers this handler for both ids through debounced click listeners.
     */
    @OnClick({ R.id.iv_image, R.id.btn_cancel })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                Analytics.track("设置-设置开锁密码-返回", 6022);
                finish();
                break;
            case R.id.btn_cancel:
                //如果是启动的时候取消解锁
                if ("SplashActivity".equals(fromPage)) {
                    requestLogout();
                    OneClickLoginManager.getInstance().startOneClickLogin(this);
                } else {
                    //否则则重新验证
                    mWarning.setText(R.string.user_center_app_lock_warning_open);
                    // In settings, cancelling throws away a recorded first drawing so the next one
                    // starts over. resetMode and remainingAttempts stay as they are.
                    pendingPattern.clear();
                    mLockPatternView.clearPattern();
                }
                break;
        }

    }

    /**
     * 重置密码,并进行弹框提示
     */
    public final void showSetPatternDialog() {
        if (mainTwoDialog == null) {
            mainTwoDialog = new MainTwoDialog(this);
            mainTwoDialog.setTitle(getString(R.string.set_app_locked_password_title));
            mainTwoDialog.setConfirmText(getString(R.string.set_new_password));
            mainTwoDialog.setConfirm2Text(getString(R.string.cancel_locked_password));
            mainTwoDialog.setListener(new ResultCallback() {
                @Override public void cancel() {
                }

                @Override
                public void onItemSelected(int position) {
                    // Position 0 enters reset mode. Any other position removes the stored pattern
                    // and closes the screen.
                    if (position == 0) {
                        //设置新的密码
                        resetMode = true;
                        // Clearing here makes the next drawing count as the first of the new
                        // pattern.
                        pendingPattern.clear();
                        mWarning.setText(R.string.user_center_app_lock_warning_new);
                    } else {
                        //取消开锁密码
                        Analytics.track("设置-设置开锁密码-取消设置开锁密码", 6023);
                        patternHelper.clearPattern();
                        finish();
                    }
                }
            });
        }
        // Guards against showing the same dialog twice on top of itself.
        if (mainTwoDialog.isShowing()) return;
        mainTwoDialog.show();
    }

    /**
     * 重新登录提示弹框
     */
    public final void showRetryLimitDialog() {
        if (doubleTipDialog == null) {
            doubleTipDialog = new DoubleTipDialog(this);
            doubleTipDialog.setTitleText(getString(R.string.open_locked_count_over));
            doubleTipDialog.setTipText(getString(R.string.relogin));
            doubleTipDialog.setListener(new DoubleTipDialog.Listener() {
                @Override public void onConfirm() {
                    //退出登录并重新登录
                    requestLogout();
                    OneClickLoginManager.getInstance().startOneClickLogin(AppLockActivity.this);
                }

                @Override public void cancel() {
                    //退出登录并关闭页面
                    requestLogout();
                    finish();
                }
            });
        }
        if (doubleTipDialog.isShowing()) return;
        doubleTipDialog.show();
    }

    /**
     * 退出登录
     */
    public final void requestLogout() {
        // The subscription is added to compositeDisposable from BaseActivity instead of being
        // dropped.
        Disposable disposable = ApiService.getInstance()
                .fetchAuthCommonChannel()
                .doOnNext(object -> {
                    patternHelper.clearPattern();
                    Logger.error("AppLockActivity", "doNext: 清理数据 退出到登录界面");
                    //清除数据库
                    CityForestStore.getInstance().recreateTables();
                    //清空登录信息
                    KvStore.clearLoginInfo();
                    // Glide requires clearDiskCache to run off the main thread. Memory clearing,
                    // which Glide requires on the main thread, is done in ClearCacheConsumer after
                    // observeOn.
                    com.bumptech.glide.Glide.get(App.getInstance()).clearDiskCache();
                    FileUtils2.clearImageCache();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearCacheConsumer(this),
                        new ErrorHandler("/n3/jkgbf/kez"));
        compositeDisposable.add(disposable);

    }

    /**
     * These lifecycle overrides only wrap the superclass call in start and end trace marks.
     */
    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppLockActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppLockActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppLockActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppLockActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppLockActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppLockActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppLockActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Holds the activity only through a WeakReference. It clears Glide's memory cache on the main
     * thread, and only while the activity is still reachable.
     */
    public static class ClearCacheConsumer implements Consumer<ResultObject> {

        public WeakReference<AppLockActivity> activityRef;

        public ClearCacheConsumer(AppLockActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef != null && activityRef.get() != null) {
                //清除Glide缓存
                com.bumptech.glide.Glide.get(App.getInstance()).clearMemory();
            }
        }
    }
}
