/*
 * Resets an account password from a phone number, an SMS code and a new password. Taps arrive in
 * onViewClicked. The fetch-code branch validates the phone, disables the button and calls
 * requestVerifyCode. That request's success callback starts a 60-tick countdown that relabels the
 * button each second and re-enables it at zero. The reset branch validates all three fields in
 * turn and calls resetPassword, whose success callback finishes the activity. Every request and
 * the countdown are added to compositeDisposable, and the three static callbacks reach the
 * activity only through a WeakReference.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.exception.ForestException;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.api.ApiService;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 重置密码界面
 */
public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.phone)
    public EditText mPhone;
    @BindView(R.id.verification_code)
    public EditText mVerificationCode;
    @BindView(R.id.fetch_code)
    public TextView mFetchCode;
    @BindView(R.id.password)
    public EditText mPassword;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.iv_eyes)
    public ImageView mIvEyes;

    /**
     * Number of one-second ticks in the resend countdown; toCountdownSeconds maps the ticks 0..59
     * to the labels 59..0.
     */
    private final static int mCountdownSeconds = 60;
    /**
     * Tracks whether mPassword currently shows plain text; it starts hidden and each tap on
     * iv_eyes flips it.
     */
    public boolean passwordVisible = false;
    // Scrolls to the bottom on layout changes and keeps the focused input focused
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The focused view is read before fullScroll because ScrollView.fullScroll can move
            // focus to another view. The saved EditText is then given focus back, so typing stays
            // in the field the user chose.
            View contentView = layout.findFocus();
            scrollView.fullScroll(View.FOCUS_DOWN);
            if (contentView != null && contentView instanceof EditText) {
                contentView.requestFocus();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ResetPwdActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        initView();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ResetPwdActivity", "onCreate", false);
    }

    public final void initView() {
        // Touches on the content area hide the soft keyboard; the method reference fits
        // View.OnTouchListener.
        mLlContent.setOnTouchListener(ResetPwdActivity.this::hideKeyboardOnTouch);
        // Registered here and removed again in onDestroy, so the listener is tied to this
        // activity's lifetime.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy while layout is still bound, undoing the registration
        // made in initView.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        globalLayoutListener = null;
        super.onDestroy();
    }

    /**
     * Returns false so the touch is not consumed and mLlContent's normal touch handling still runs
     * after the keyboard is hidden.
     */
    private boolean hideKeyboardOnTouch(View view, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }

    @OnClick({R.id.ivset_left, R.id.iv_eyes, R.id.btn_reset, R.id.fetch_code})
    public void onViewClicked(View view) {
        // Each check helper returns true on failure after showing its own toast, so a true result
        // ends the click without any request.
        switch (view.getId()) {
            case R.id.fetch_code://获取验证码
                String phone = mPhone.getText().toString();
                if (checkPhone(phone)) return;
                // Disabled before the request so repeated taps cannot send more SMS requests. It
                // is enabled again by the error handler in requestVerifyCode, or by
                // CountdownCallback when the count reaches zero.
                mFetchCode.setEnabled(false);
                requestVerifyCode(phone);
                break;

            case R.id.ivset_left:
                onBackPressed();
                break;

            case R.id.iv_eyes://显示或者隐藏密码
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEyes.setImageResource(R.mipmap.open_eyes);
                } else {
                    mIvEyes.setImageResource(R.mipmap.close_eyes);
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                mPassword.setSelection(mPassword.getText().length());
                break;

            case R.id.btn_reset:
                // phone was declared in the fetch_code case; all cases of a switch share one
                // scope, so it is only assigned here.
                phone = mPhone.getText().toString();
                if (checkPhone(phone)) return;

                // Checks run phone, then code, then password, and only the first failing field
                // gets a toast.
                String smsCode = mVerificationCode.getText().toString();
                if (checkVerifyCode(smsCode)) return;

                String password = mPassword.getText().toString();
                if (checkPassword(password)) return;
                this.resetPassword(phone, smsCode, password);
                break;
        }
    }

    public final void resetPassword(String phone, String smsCode, String password) {
        // On failure the error handler dismisses this tip; on success ModifyPasswordCallback
        // finishes the activity.
        showTip(getString(R.string.reseting));
        Disposable disposable = ApiService.getInstance()
                .resetPassword(phone, smsCode, password)
                .subscribe(new ModifyPasswordCallback(this), new ErrorHandler("/n3/jkgbf/rcdcz-yaw") {
                    @Override
                    public void showError(ForestException exception) {
                        dismissTipDialog();
                        ToastHelper.showShortToast(App.getInstance(), getString(R.string.modify_password_error1));
                    }
                });
        compositeDisposable.add(disposable);
    }

    public final void startCountdown() {
        // interval emits 0, 1, 2 … one second apart, and take stops after 60 values. map turns
        // each value into seconds left, so the label reads 59s after the first second and the last
        // value, 0, arrives after 60 seconds. observeOn moves delivery to the main thread because
        // interval ticks on a background scheduler and the callback changes views.
        Disposable disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(mCountdownSeconds)
                .map(ResetPwdActivity::toCountdownSeconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownCallback(this), new ErrorHandler("") {
                    @Override
                    public void showError(ForestException exception) {
                        // If the countdown stream fails, the button is enabled so a new code can
                        // be requested.
                        mFetchCode.setEnabled(true);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Example: tick 0 gives 60 - 0 - 1 = 59 and tick 59 gives 0. The result never goes below zero
     * because take(60) stops at tick 59.
     */
    public static Integer toCountdownSeconds(Long aLong) throws Exception {
        return (int) (mCountdownSeconds - aLong - 1);
    }

    /**
     * Receives the seconds left on the main thread and writes them into the fetch-code button. It
     * holds the activity weakly, so a pending tick does nothing once the activity has been
     * collected.
     */
    public static class CountdownCallback implements Consumer<Integer> {

        public WeakReference<ResetPwdActivity> activityRef;

        public CountdownCallback(ResetPwdActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(Integer remainSeconds) {
            ResetPwdActivity activity = activityRef.get();
            if (activity == null) return;
            // Zero is the last value, so the button is enabled and its original label restored.
            // Any other value is shown as, for example, 42s.
            if (remainSeconds == 0) {
                activity.mFetchCode.setEnabled(true);
                activity.mFetchCode.setText(activity.getString(R.string.get_verify_code));
            } else {
                Object[] objs = new Object[]{remainSeconds};
                // The locale is fixed, so the number is formatted the same way whatever the device
                // locale is.
                activity.mFetchCode.setText(String.format(Locale.CHINESE, "%ds", objs));
            }
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ResetPwdActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ResetPwdActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ResetPwdActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ResetPwdActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ResetPwdActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ResetPwdActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ResetPwdActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Success handler for sendSms. It starts the countdown, closes the tip opened by
     * requestVerifyCode, then shows the server message when that message is not empty. The button
     * stays disabled until the countdown ends.
     */
    public static class VerifyCodeCallback implements Consumer<ResultObject> {

        public WeakReference<ResetPwdActivity> activityRef;

        public VerifyCodeCallback(ResetPwdActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            // Returns without starting the countdown or closing the tip when the activity has been
            // collected.
            if (activityRef == null || activityRef.get() == null) return;
            String msg = resultObject.getMsg();
            triggerCountdown(activityRef.get());
            activityRef.get().dismissTipDialog();
            if (TextUtils.isEmpty(msg)) return;
            ToastHelper.showShortToast(App.getInstance(), msg);
        }
    }

    /**
     * Static entry point that the static VerifyCodeCallback uses to reach the instance method
     * startCountdown.
     */
    public static void triggerCountdown(ResetPwdActivity activity) {
        activity.startCountdown();
    }

    /**
     * Precondition: phone has passed checkPhone and the caller has already disabled mFetchCode.
     */
    public final void requestVerifyCode(String phone) {
        showTip(null);
        Disposable disposable = ApiService.getInstance()
                .sendSms(phone)
                .subscribe(new VerifyCodeCallback(this), new ErrorHandler("/n3/jkgbf/dcfw-dld") {
                    @Override
                    public void showError(ForestException exception) {
                        // Re-enabled because no countdown runs after a failed send. The exception
                        // message is preferred, and the fixed error string is the fallback when
                        // that message is empty.
                        mFetchCode.setEnabled(true);
                        String message = exception.getMessage();
                        dismissTipDialog();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(message) ? getString(R.string.get_verify_code_error1) : message);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Success handler for resetPassword. The toast uses the application instance, so it is shown
     * even after the activity has been collected; the activity is finished only when it still
     * exists.
     */
    public static class ModifyPasswordCallback implements Consumer<ResultObject> {

        public WeakReference<ResetPwdActivity> activityRef;

        public ModifyPasswordCallback(ResetPwdActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.modify_password_success));
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().finish();
            }
        }
    }

    /**
     * Returns true when phone is invalid, after a toast saying why. matches() requires the whole
     * string to fit, so the phone must be exactly 11 digits with a leading 1: 12345678901 passes,
     * while 1234567890 (ten digits) or any value with spaces fails.
     */
    public final boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.phone_number_can_not_empty));
            return true;
        }
        if (!Pattern.compile("1[\\d]{10}").matcher(phone).matches()) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.please_enter_correct_phone));
            return true;
        }
        return false;
    }

    /**
     * Returns true on failure, like checkPhone. The code must be exactly six digits, so 12345 and
     * 1234567 are both rejected.
     */
    public final boolean checkVerifyCode(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.verify_code_can_not_empty));
            return true;
        }
        if (!Pattern.compile("[\\d]{6}").matcher(smsCode).matches()) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.verify_code_error));
            return true;
        }
        return false;
    }

    /**
     * Returns true on failure. The length must be 6 to 16 inclusive, counted in UTF-16 chars, so 5
     * characters are rejected and 16 are accepted; the characters themselves are not checked.
     */
    public final boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.password_can_not_empty));
            return true;
        }
        int length = password.length();
        if (length < 6 || length > 16) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.password_rule_tip));
            return true;
        }
        return false;
    }
}
