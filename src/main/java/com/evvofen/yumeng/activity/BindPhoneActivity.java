/*
 * Binds a phone number to the account whose id is read from the KvStore key "uid". The user types
 * a phone number and requests an SMS code, which is checked and then sent through ApiService; a
 * 60-second countdown then keeps the send button locked. The user then submits the phone and code
 * to bindAccount. The int extra "type", kept in entrySource, chooses which of three analytics id
 * sets each touch, input, click and back press reports, and it also changes storage and navigation
 * after a successful bind. Network results go to static consumers that hold weak references to the
 * activity, and each subscription is added to compositeDisposable.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;
import app.util.KvStore;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import analytics.Analytics;

import app.api.ApiService;

import app.ui.callback.SimpleTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 绑定手机号
 *
 */
public class BindPhoneActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Taken from the "type" extra, defaulting to 1. Only 1, 2 and 3 have branches; any other value
     * sends no analytics and skips the uid and button-text changes.
     */
    public int entrySource;
    /**
     * Account id sent to bindAccount. It is captured in onCreate before entry source 2 clears the
     * stored "uid", so this field is then the only copy until a bind succeeds.
     */
    public long userId;

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_verify_code)
    public EditText mEtVerifyCode;
    @BindView(R.id.tv_send_sms)
    public TextView mTvSendSms;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.confirm)
    public Button mBtConfirm;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.layout)
    public FrameLayout layout;
    @BindView(R.id.image)
    public ImageView mIvImage;

    @BindView(R.id.txt_title)
    public TextView txt_title;
    /**
     * Order matters here: setContentView and ButterKnife.bind must run before any bound view is
     * touched, and userId must be read before case 2 overwrites the stored "uid".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindPhoneActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        txt_title.setText(R.string.agent_bind_phone);
        entrySource = getIntent().getIntExtra("type",1);

        // Touching the content area hides the soft keyboard. Returning false lets the touch
        // continue to the views below.
        mLlContent.setOnTouchListener((v, event) -> {
            hideKeyboard(v, event);
            return false;
        });

        // A missing key yields 0, and bindAccount then receives 0 as the user id.
        userId = KvStore.getLong("uid",0);
        switch (entrySource){
            case 1:
                Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7\u9875", 1451);
                break;
            case 2:
                // Stored uid is zeroed while this screen is open and written back only in
                // BindSuccessConsumer. If the user leaves without binding, the stored value stays
                // 0.
                KvStore.putLong("uid", 0);
                Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7\u9875", 1401);
                break;
            case 3:
                // Only source 3 replaces the confirm button text; the other sources keep the
                // layout's label.
                mBtConfirm.setText(getString(R.string.confirm));
                Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7\u9875", 1421);
                break;
        }

        // Removed again in onDestroy, so the anonymous listener is not left on the view tree.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        setupInputListeners();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindPhoneActivity", "onCreate", false);
    }


    /**
     * 输入框点击与输入埋点
     */
    public final void setupInputListeners() {
        // The activity itself is the touch listener; onTouch reports which field was tapped.
        mEtPhone.setOnTouchListener(this);
        mEtVerifyCode.setOnTouchListener(this);

        mEtPhone.addTextChangedListener(new SimpleTextWatcher() {


            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit while the text holds 11 or more characters. For example,
                // typing the 11th digit sends one event, and deleting and retyping it sends
                // another. The number is sent as the "phone" parameter, whether or not it later
                // passes isPhoneValid.
                if (s.toString().length() >= 11) {
                    TreeMap<String, Object> params = new TreeMap<>();
                    params.put("phone", s.toString());

                    switch (entrySource){
                        case 1:
                            Analytics.trackEventWithParams("\u7ed1\u5b9a\u624b\u673a\u53f7-\u8f93\u5165\u624b\u673a\u53f7", 1453, params);
                            break;
                        case 2:
                            Analytics.trackEventWithParams("\u7ed1\u5b9a\u624b\u673a\u53f7-\u8f93\u5165\u624b\u673a\u53f7", 1403, params);
                            break;
                        case 3:
                            Analytics.trackEventWithParams("\u7ed1\u5b9a\u624b\u673a\u53f7-\u8f93\u5165\u624b\u673a\u53f7", 1423, params);
                            break;
                    }

                }
            }

        });
        mEtVerifyCode.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Same threshold pattern as the phone watcher, at 6 characters, matching the
                // 6-digit rule in isVerifyCodeValid. The code itself is not sent.
                if (s.toString().length() >= 6) {
                    switch (entrySource){
                        case 1:
                            Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7-\u8f93\u5165\u9a8c\u8bc1\u7801", 1456);
                            break;
                        case 2:
                            Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7-\u8f93\u5165\u9a8c\u8bc1\u7801", 1406);
                            break;
                        case 3:
                            Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7-\u8f93\u5165\u9a8c\u8bc1\u7801", 1426);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    public final void sendVerifyCode(String phone) {
        // Paired with dismissTipDialog in both the success and error paths.
        showTip(null);
        // Disabled before the request so repeated taps cannot send several codes. The error path
        // re-enables it; on success it stays disabled until the countdown reaches 0.
        mTvSendSms.setEnabled(false);
        Disposable disposable = ApiService.getInstance().requestSmsCode(phone)
                .subscribe(
                        new SendCodeConsumer(this),
                        new ErrorHandler("/n3/edcr/dcfw-dld") {
                            @Override
                            public void showError(ForestException forestException) {
                                mTvSendSms.setEnabled(true);
                                dismissTipDialog();
                                String message = forestException.getMessage();
                                ToastHelper.showShortToast(App.getInstance(),
                                        TextUtils.isEmpty(message) ?
                                                getString(R.string.send_verify_code_error) :
                                                message);
                            }
                        }
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Static class with a WeakReference, so a pending request does not keep a destroyed activity
     * in memory. If the activity is gone, the result is dropped, no toast is shown and no
     * countdown starts.
     */
    public static class SendCodeConsumer implements Consumer<ResultObject> {

        public WeakReference<BindPhoneActivity> activityRef;

        public SendCodeConsumer(BindPhoneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.send_verify_code_success));

            BindPhoneActivity activity = activityRef.get();
            activity.dismissTipDialog();
            activity.startCountdown();
        }
    }

    /**
     * Called only after both inputs pass validation in onViewClicked. The tip shows the "binding"
     * text until a handler dismisses it.
     */
    public final void bindPhone(String phone, String verifyCode) {
        showTip(getString(R.string.binding));
        Disposable disposable = ApiService.getInstance().bindAccount(phone, verifyCode, userId)
                .subscribe(
                        new BindSuccessConsumer(this)
                        , new ErrorHandler("/n3/edcr/ibfw-lkibjc") {
                            @Override
                            public void showError(ForestException forestException) {
                                dismissTipDialog();
                                String message = forestException.getMessage();
                                ToastHelper.showShortToast(App.getInstance(),
                                        TextUtils.isEmpty(message) ?
                                                getString(R.string.bind_phone_error) :
                                                message);
                            }
                        }
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Handles the bound user. It restores the stored uid for source 2, reports the result as
     * RESULT_OK, and then picks the next screen from getIsComplete and entrySource.
     */
    public static class BindSuccessConsumer implements Consumer<UserInfo> {

        public WeakReference<BindPhoneActivity> activityRef;

        public BindSuccessConsumer(BindPhoneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(UserInfo userInfo) {
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.bind_phone_success));

            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            BindPhoneActivity activity = activityRef.get();

            switch (activity.entrySource){
                case 1:
                    Analytics.trackEvent("\u7528\u6237\u8be6\u60c5-\u7ed1\u5b9a\u624b\u673a\u53f7-\u767b\u5f55-\u6210\u529f", 1458);
                    break;
                case 2:
                    // Writes back the id that onCreate zeroed for this entry source.
                    KvStore.putLong("uid", activity.userId);
                    Analytics.trackEvent("\u5fae\u4fe1\u6ce8\u518c-\u7ed1\u5b9a\u624b\u673a\u53f7-\u767b\u5f55-\u6210\u529f", 1408);
                    break;
                case 3:
                    Analytics.trackEvent("\u4e2a\u4eba\u4e2d\u5fc3-\u7ed1\u5b9a\u624b\u673a\u53f7-\u767b\u5f55-\u6210\u529f", 1428);
                    break;
            }
            activity.dismissTipDialog();
            // Set before any navigation, so the caller receives RESULT_OK even when this screen is
            // closed through finishActivitiesExcept instead of finish.
            activity.setResult(Activity.RESULT_OK);
            // Profile-incomplete users (0) go to PerfectInfoActivity whatever the entry source.
            // Complete users from source 2 go to MainActivity, and everyone else just returns to
            // the previous screen.
            if (userInfo.getIsComplete() == 0) {
                Intent intent1 = new Intent(activity, PerfectInfoActivity.class);
                activity.startActivity(intent1);
                App.finishActivitiesExcept(activity, MainActivity.class);

            } else {
                if (activity.entrySource== 2) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    App.finishActivitiesExcept(activity, MainActivity.class);
                } else {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 隐藏键盘。
     *
     * @param v     事件目标
     */
    private boolean hideKeyboard(View v, MotionEvent event) {
        // Uses the touched view's window token, and the flag 0 means no special hide option.
        // Always returns false.
        InputMethodManager imm = (InputMethodManager) getSystemService(BindPhoneActivity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    @OnClick({R.id.image, R.id.tv_send_sms,R.id.confirm})
    public void onViewClicked(View view) {
        // Each action first reports a click event chosen by entrySource, and then validates. The
        // event is therefore recorded even when validation fails and no request is made.
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.tv_send_sms:
                switch (entrySource){
                    case 1:
                        Analytics.trackEventWithType("\u7ed1\u5b9a\u624b\u673a\u53f7-\u83b7\u53d6\u9a8c\u8bc1\u7801", 1454, entrySource);
                        break;
                    case 2:
                        Analytics.trackEventWithType("\u7ed1\u5b9a\u624b\u673a\u53f7-\u83b7\u53d6\u9a8c\u8bc1\u7801", 1404, entrySource);
                        break;
                    case 3:
                        Analytics.trackEventWithType("\u7ed1\u5b9a\u624b\u673a\u53f7-\u83b7\u53d6\u9a8c\u8bc1\u7801", 1424, entrySource);
                        break;
                }

                String phone = mEtPhone.getText().toString();
                // Each failing check shows its own toast, so nothing more is needed when the
                // request is skipped.
                if (isPhoneValid(phone)) {
                    sendVerifyCode(phone);
                }
                break;
            case R.id.confirm:
                switch (entrySource){
                    case 1:
                        Analytics.trackEventWithType("\u7528\u6237\u8be6\u60c5-\u7ed1\u5b9a\u624b\u673a\u53f7-\u7ed1\u5b9a", 1457, entrySource);
                        break;
                    case 2:
                        Analytics.trackEventWithType("\u5fae\u4fe1\u6ce8\u518c-\u7ed1\u5b9a\u624b\u673a\u53f7-\u7acb\u5373\u7ed1\u5b9a", 1407, entrySource);
                        break;
                    case 3:
                        Analytics.trackEventWithType("\u4e2a\u4eba\u4e2d\u5fc3-\u7ed1\u5b9a\u624b\u673a\u53f7-\u7ed1\u5b9a", 1427, entrySource);
                        break;
                }
                phone = mEtPhone.getText().toString();
                String verifyCode = mEtVerifyCode.getText().toString();
                // Short-circuit order: an invalid phone shows only the phone toast, and the code
                // is not checked.
                if (isPhoneValid(phone) && isVerifyCodeValid(verifyCode)) {
                    bindPhone(phone, verifyCode);
                }
                break;
        }
    }

    /**
     * Runs on every layout pass of the root frame, for example when the keyboard resizes the
     * window. It scrolls the form to the bottom so the fields and confirm button stay visible.
     * Because fullScroll can move focus, the focused EditText is captured first and refocused
     * afterwards so typing is not interrupted.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View scrollToChild = layout.findFocus();
            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            if (scrollToChild != null && scrollToChild instanceof EditText) {
                scrollToChild.requestFocus();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy while the layout is still reachable.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        layoutListener = null;
        super.onDestroy();
    }

    /**
     * Requires exactly 11 digits starting with 1, because matches() tests the whole string.
     * "13800000000" passes, while "23800000000" and the 10-digit "1380000000" both fail. Empty
     * input gets a different toast from malformed input.
     */
    public static boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShortToast(App.getInstance(),
                    App.getInstance().getString(R.string.login_enter_phone_hint));
            return false;
        } else {
            Pattern p = Pattern.compile("1[\\d]{10}");
            if (!p.matcher(phone).matches()) {
                ToastHelper.showShortToast(App.getInstance(),
                        App.getInstance().getString(R.string.please_enter_correct_phone));
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts exactly six digits: "123456" passes, while "12345" and "12345a" fail.
     */
    public final boolean isVerifyCodeValid(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastHelper.showShortToast(App.getInstance(),
                    getString(R.string.login_enter_code_hint));
            return false;
        }
        if (!Pattern.compile("[\\d]{6}").matcher(verifyCode).matches()) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.verify_code_error));
            return false;
        }
        return true;
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // interval emits 0, 1, 2 … starting one second after subscription, and take(60) stops
        // after 60 values. The map turns these into the seconds left, so the first tick (0) shows
        // 59 and the last (59) shows 0. observeOn moves the ticks to the main thread because
        // interval emits on a background scheduler and the consumer updates a TextView.
        Disposable disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                // 剩余秒数
                .map(aLong -> (int) (60 - aLong - 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SmsCountdownConsumer(this),
                        new ErrorHandler("") {
                            @Override
                            public void showError(ForestException forestException) {
                                mTvSendSms.setEnabled(true);
                            }
                        }
                );
        compositeDisposable.add(disposable);
    }

    public static class SmsCountdownConsumer implements Consumer<Integer> {

        public WeakReference<BindPhoneActivity> activityRef;

        public SmsCountdownConsumer(BindPhoneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(Integer integer) {
            BindPhoneActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // The final tick restores the button label and makes it clickable again; earlier ticks
            // show the count, such as "59s".
            if (integer == 0) {
                activity.mTvSendSms.setEnabled(true);
                activity.mTvSendSms.setText(activity.getString(R.string.login_fetch_verification_code));
            } else {
                activity.mTvSendSms.setText(String.format(Locale.CHINESE, "%ds", integer));
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN is handled, so one tap produces one event rather than one per move or
        // up action.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_phone:
                    switch (entrySource){
                        case 1:
                            Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7-\u70b9\u51fb\u624b\u673a\u53f7\u8f93\u5165\u6846", 1452);
                            break;
                        case 2:
                            Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7-\u70b9\u51fb\u624b\u673a\u53f7\u8f93\u5165\u6846", 1402);
                            break;
                        case 3:
                            Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7-\u70b9\u51fb\u624b\u673a\u53f7\u8f93\u5165\u6846", 1422);
                            break;
                    }
                    break;
                case R.id.et_verify_code:
                    switch (entrySource){
                        case 1:
                            Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7-\u70b9\u51fb\u9a8c\u8bc1\u7801\u8f93\u5165\u6846", 1455);
                            break;
                        case 2:
                            Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7-\u70b9\u51fb\u9a8c\u8bc1\u7801\u8f93\u5165\u6846", 1405);
                            break;
                        case 3:
                            Analytics.trackEvent("\u7ed1\u5b9a\u624b\u673a\u53f7-\u70b9\u51fb\u9a8c\u8bc1\u7801\u8f93\u5165\u6846", 1425);
                            break;
                    }

                    break;
            }
        }
        // Returning false leaves the touch to the EditText, which still takes focus and places the
        // cursor.
        return false;
    }

    @Override
    public void onBackPressed() {

        // Reports the back event before super.onBackPressed, which may finish the activity.
        switch (entrySource){
            case 1:
                Analytics.trackEvent("\u7528\u6237\u8be6\u60c5-\u7ed1\u5b9a\u624b\u673a\u53f7-\u8fd4\u56de", 1460);
                break;
            case 2:
                Analytics.trackEvent("\u5fae\u4fe1\u767b\u5f55-\u7ed1\u5b9a\u624b\u673a\u53f7-\u8fd4\u56de", 1410);
                break;
            case 3:
                Analytics.trackEvent("\u4e2a\u4eba\u4e2d\u5fc3-\u7ed1\u5b9a\u624b\u673a\u53f7-\u7ed1\u5b9a-\u7ed1\u5b9a\u624b\u673a\u53f7-\u8fd4\u56de", 1430);
                break;
        }

        super.onBackPressed();
    }

    /**
     * 设置状态栏样式
     */
    @Override
    public void initImmersionBar() {
        // Fits content to the system windows and enables keyboard handling so the bottom fields
        // can shift above the soft keyboard. It also sets dark status-bar icons and turns off
        // navigation-bar styling.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(3)

                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the super call with start (true) and end (false) trace
        // calls for the same method name.
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindPhoneActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindPhoneActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindPhoneActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindPhoneActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindPhoneActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindPhoneActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindPhoneActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }


}
