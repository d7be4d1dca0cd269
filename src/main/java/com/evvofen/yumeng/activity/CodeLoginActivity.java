/*
 * Runs the phone verification-code login screen. The phone number arrives as an intent extra, and
 * a 60-second countdown starts when the screen is created. Login is attempted when the code view
 * reports a complete code or when the login button is tapped; both paths go through validateCode
 * and then loginWithCode. A successful response reaches LoginConsumer, which either navigates on
 * at once or first shows a verification dialog, depending on a flag in the response. Subscriptions
 * are added to the inherited disposable container, and both consumers hold the activity weakly.
 */
package com.evvofen.yumeng.activity;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import app.api.ApiService;

import errors.ErrorHandler;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import listener.OnVerificationCodeChangedListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.LoginBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.LoginVerifyDialog;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.verification.VerificationCodeView;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import analytics.TrackingAgent;

/**
 * 验证码登录页
 */
public class CodeLoginActivity extends BaseActivity {
    @BindView(R.id.verificationCode)
    public VerificationCodeView mVerificationCode;
    @BindView(R.id.tv_fetchCode)
    public TextView mTvFetchCode;
    @BindView(R.id.tv_phoneNumber)
    public TextView mTvPhoneNumber;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.bt_login)
    public Button mBtLogin;

    /**
     * Phone number read from the launch intent's "phone" extra; it is sent with the code on every
     * login request and shown in the header text.
     */
    public String phone;
    /**
     * Offset in pixels, converted from 110dp, passed to every positioned toast on this screen.
     */
    public int toastOffset = DisplayUtils.dp2px(110.0F);
    /**
     * Set by LoginConsumer before onLoginSuccess or showVerifyDialog runs; both read it, so
     * neither may be called before a successful response.
     */
    public LoginBean loginBean;
    /**
     * Created on first use and reused for later attempts.
     */
    public LoginVerifyDialog verifyDialog;

    /**
     * Starts this screen with the number stored under the "phone" key, which onCreate reads back.
     */
    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, CodeLoginActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.CodeLoginActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");

        mTvTitle.setText(R.string.login_code_login);
        mTvPhoneNumber.setText(getString(R.string.login_code, phone));

        // The countdown starts as soon as the screen is created, with no fetch action needed
        // first.
        startCountdown();

        mVerificationCode.setOnVerificationCodeChangedListener(new OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                Analytics.trackEvent("验证码框输入6位验证码", 1305);
                Analytics.onEvent(CodeLoginActivity.this, "code_login");

                // The code is read from the view itself rather than from the callback argument s.
                String code = mVerificationCode.getText().toString();
                if (!validateCode(code)) {
                    return;
                }
                loginWithCode(code);
            }
        });

        mVerificationCode.setup(this);
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.CodeLoginActivity", "onCreate", false);
    }


    /**
     * Rejects only null or empty input; length and content are not checked here, so a partial code
     * typed before tapping login is still sent.
     */
    public final boolean validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToastAt(getApplicationContext(), getString(R.string.verify_code_can_not_empty), toastOffset);
            return false;
        }
        return true;
    }

    /**
     * Both the back text and the login button reach this method through the generated binding.
     */
    @OnClick({R.id.tv_back, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                Analytics.trackEvent("验证码登录", 1306);
                Analytics.onEvent(this, "code_login");

                String code = mVerificationCode.getText().toString();
                if (!validateCode(code)) {
                    return;
                }
                loginWithCode(code);
                break;
            case R.id.tv_back:
                onBackPressed();
                break;

        }

    }

    public final void loginWithCode(String code) {
        // Disables the login button until a result arrives, so the button can't start a second
        // request; the success and error paths both enable it again.
        mBtLogin.setEnabled(false);
        // Shows the progress tip with empty text; dismissTipDialog in both result paths closes it.
        showTip("");
        Disposable subscribe = ApiService.getInstance()
                .loginWithCode(phone, code)
                .subscribe(new LoginConsumer(this), new ErrorHandler("/n3/jkgbf/dld") {
                    @Override
                    public void showError(ForestException exception) {
                        mBtLogin.setEnabled(true);
                        dismissTipDialog();
                        // Error codes 11018 and 11015 show the server message in a dialog and keep
                        // the typed code. Any other error clears the code view and toasts the
                        // message, or the generic login error when the message is empty.
                        if (exception.getErrorCode() == 11018) {
                            showErrorDialog(exception.getMessage());
                        } else if (exception.getErrorCode() == 11015) {
                            showErrorDialog(exception.getMessage());
                        } else {
                            mVerificationCode.setText("");
                            String message = exception.getMessage();
                            ToastHelper.showToastAt(App.getInstance(), !TextUtils.isEmpty(message) ? message : getString(R.string.login_error), toastOffset);
                        }
                    }

                });

        disposable.add(subscribe);
    }

    public final void startCountdown() {
        // interval emits 0, 1, …, 59 once a second, and take(60) stops after the 60th value. The
        // map turns these into remaining seconds, so the first tick, after 1 s, yields 59 and the
        // last, after 60 s, yields 0.
        Disposable subscribe = Observable.interval(1L, TimeUnit.SECONDS)
                .take(60L)
                // 60 秒倒计时的剩余秒数
                .map(aLong -> (int) (60 - aLong - 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownConsumer(this), new ErrorHandler(this, "") {
                    @Override
                    public void showError(ForestException exception) {
                    }
                });
        disposable.add(subscribe);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.CodeLoginActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.CodeLoginActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.CodeLoginActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.CodeLoginActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.CodeLoginActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.CodeLoginActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.CodeLoginActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Handles a successful login response. It holds the activity through a WeakReference so a late
     * response doesn't keep it alive, and UI work is skipped if the activity is gone.
     */
    public static class LoginConsumer implements Consumer<LoginBean> {
        public WeakReference<CodeLoginActivity> activityRef;

        public LoginConsumer(CodeLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(LoginBean bean) {
            // Analytics user ids are set even when the activity has already been collected,
            // because this runs before the reference check.
            if (bean.getUserInfo() != null) {
                Analytics.setUserId(bean.getUserInfo().getUid());
                TrackingAgent.setUserId(bean.getUserInfo().getUid());
            }

            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            CodeLoginActivity activity = activityRef.get();
            activity.mBtLogin.setEnabled(true);
            activity.dismissTipDialog();
            activity.loginBean = bean;
            // A oneselfSwitch of 0 goes straight to navigation. Any other value shows the
            // verification dialog first, and onLoginSuccess then runs from its result listener.
            if (bean.getOneselfSwitch() == 0) {
                activity.onLoginSuccess();
            } else {
                activity.showVerifyDialog();
            }
        }
    }

    /**
     * Receives remaining seconds from startCountdown and writes them into the fetch-code text; it
     * holds the activity weakly, like LoginConsumer.
     */
    public static class CountdownConsumer implements Consumer<Integer> {
        public WeakReference<CodeLoginActivity> activityRef;

        public CountdownConsumer(CodeLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(Integer integer) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            CodeLoginActivity activity = activityRef.get();
            // At 0 the countdown text is cleared; any other value, for example 42, is formatted
            // with login_code_count_down.
            if (integer == 0) {
                activity.mTvFetchCode.setText("");
            } else {
                activity.mTvFetchCode.setText(activity.getString(R.string.login_code_count_down, integer));
            }
        }
    }

    public void showVerifyDialog() {
        if (verifyDialog == null) {
            verifyDialog = new LoginVerifyDialog(CodeLoginActivity.this, disposable);
            verifyDialog.setResultListener(this::handleVerifyResult);
        }
        // The login token from the stored response is passed through setPhone each time the dialog
        // is shown.
        verifyDialog.setPhone(loginBean.getToken());
        verifyDialog.show();
    }

    private void handleVerifyResult(boolean success) {
        // A failed verification leaves the dialog open and does nothing else here.
        if (success) {
            verifyDialog.dismiss();
            onLoginSuccess();
        }
    }

    public final void onLoginSuccess() {
        Analytics.onEvent(CodeLoginActivity.this, "code_login_success");
        Analytics.trackEvent("验证码登录成功", 1307);
        Analytics.onEvent(CodeLoginActivity.this, "login_success");
        // Navigation calls finish before reportLogin runs; reportLogin still gets this activity as
        // its context.
        navigateAfterLogin(loginBean);
        Analytics.reportLogin(this, "手机号登录");

    }

    public final void navigateAfterLogin(LoginBean bean) {
        UserInfo userInfo = bean.getUserInfo();
        // Checks run in order: an incomplete profile first, then a missing invitation code,
        // otherwise the main screen. The activity finishes in every case. userInfo is dereferenced
        // directly, so a response without it throws here.
        if (userInfo.getIsComplete() == 0) {
            PerfectInfoActivity.start(this);
        } else if (userInfo.getIsVerifyCode() == 0) {
            InvitationCodeActivity.Launcher.start(this);
        } else {
            Intent intent1 = new Intent(this, MainActivity.class);
            startActivity(intent1);
        }
        finish();
    }

    public final void showErrorDialog(String message) {
        // Passes an empty tip, so only the title is shown, with the dialog's default confirm text.
        showDialog(message, "");
    }

    public final void showDialog(String content, String tip) {
        // Empty content shows nothing at all; the relogin confirm text is used only when a tip is
        // given.
        if (!TextUtils.isEmpty(content)) {
            MainDialog mainDialog = new MainDialog(this);
            mainDialog.showTitle(content);
            if (!TextUtils.isEmpty(tip)) {
                mainDialog.showContent(tip);
                mainDialog.setConfirmText(getString(R.string.relogin1));
            }
            mainDialog.show();
        }
    }
}
