/*
 * Drives a phone-and-password sign-in screen that can also sign in through WeChat authorization.
 * Input is checked locally (11 digits starting with 1, a 6–16 character password), and the
 * agreement must be accepted before either login request is sent; accepting it in the agreement
 * dialog carries on with the same request. Both requests subscribe LoginCallback and
 * errorCallback, and each subscription goes into the inherited disposable container. A successful
 * response is stored in loginBean and either goes straight to handleLoginResult or first passes
 * the verify dialog. It then routes to phone binding, profile completion, invitation code or the
 * main screen, while the WeChat path registers wechatReceiver, sends an auth request and logs in
 * with the code it receives.
 */
package com.evvofen.yumeng.activity;

import app.util.ChannelSwitches;
import app.util.DisplayUtils;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiService;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.core.PushInitializer;
import io.reactivex.disposables.Disposable;
import app.im.helper.NimHelper;
import app.ui.callback.ResultCallback;
import app.ui.callback.SimpleTextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.LoginBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.LoginVerifyDialog;
import com.evvofen.yumeng.widget.ProtocolLayout;
import com.evvofen.yumeng.widget.UserAgreementDialog2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.Analytics;

public class PasswordLoginActivity extends BaseActivity {

    @BindView(R.id.phone)
    public EditText mPhone;
    @BindView(R.id.password)
    public EditText mPassword;
    @BindView(R.id.iv_eyes)
    public ImageView mIvEyes;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * Toggled by the eye icon; false means the password is masked.
     */
    public boolean passwordVisible;
    public LoginVerifyDialog verifyDialog;
    @BindView(R.id.layout_loginProtocol)
    public ProtocolLayout mLoginProtocol;
    /**
     * Set to the localized phone or WeChat login label just before each request; handleLoginResult
     * compares it with the WeChat label to decide whether phone binding is needed.
     */
    public String loginType;
    public UserAgreementDialog2 loginAgreementDialog;
    public UserAgreementDialog2 wechatAgreementDialog;
    /**
     * Last successful login response; showVerifyDialog and handleLoginResult read it, so both need
     * a login to have succeeded first.
     */
    public LoginBean loginBean;
    /**
     * 110 dp converted to pixels once, when the activity is constructed; used as the vertical
     * offset of the WeChat-not-installed toast.
     */
    public int toastYOffset = DisplayUtils.dp2px(110);


    /**
     * Called by the verify dialog listener; a wrong result leaves the dialog open so the user can
     * retry, and a right one closes it and continues routing.
     */
    private void handleVerifyResult(boolean isRight){
        if(isRight){
            verifyDialog.dismiss();
            handleLoginResult();
        }
    }


    /**
     * Opens phone binding with type 2; unlike navigateAfterLogin, this does not finish the
     * activity.
     */
    private void startBindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Skipped when ChannelSwitches.isDomesticChannel() is true or the activity is already
     * destroyed; the grant result is ignored, so login goes on either way.
     */
    public void requestPhoneStatePermission() {
        if(ChannelSwitches.isDomesticChannel()){
            return;
        }
        if(!NimHelper.isActivityDestroyed(this)){
            PermissionRequester.getInstance().requestPermission(this, PasswordLoginActivity.class.getName(), (permissions, granted) -> {
                // the permission result is not used here
            }, PermissionType.PHONE_STATE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvofen.yumeng.R.layout.activity_password_login);
        ButterKnife.bind(this);
        mTvTitle.setText(com.evvofen.yumeng.R.string.login_password_login);
        String phone = getIntent().getStringExtra("phone");

        setupPhoneWatcher();
        findViewById(com.evvofen.yumeng.R.id.tv_forget_password).setOnClickListener(v -> startActivity(new Intent(this, ResetPwdActivity.class)));
        // A phone number passed in the intent is prefilled, and focus moves straight to the
        // password field.
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
            focusAndShowKeyboard(mPassword);
        }
        requestPhoneStatePermission();
    }

    /**
     * The dialog and its listener are built once and reused; choosing an item marks the agreement
     * read and reads both fields again, stripping spaces from the phone, so the request uses the
     * current input.
     */
    public final void showLoginAgreement() {
        if (loginAgreementDialog == null) {
            loginAgreementDialog = new UserAgreementDialog2(this);
            loginAgreementDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    mLoginProtocol.setRead(true);
                    String account = mPhone.getText().toString().replace(" ", "");
                    String password = mPassword.getText().toString();
                    loginWithPassword(account, password);
                }

                @Override
                public void cancel() {

                }
            });
        }
        loginAgreementDialog.show();
    }

    /**
     * Same pattern as showLoginAgreement, but accepting starts the WeChat flow: wechatReceiver is
     * registered before the auth request is sent, so the code reply has a listener.
     */
    public final void showWechatAgreement() {
        if (wechatAgreementDialog == null) {
            wechatAgreementDialog = new UserAgreementDialog2(this);
            wechatAgreementDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    mLoginProtocol.setRead(true);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(".activity.LoginActivity.Wechat");
                    registerWechatReceiver(intentFilter);
                    sendWechatAuth();
                }

                @Override
                public void cancel() {

                }
            });
        }
        wechatAgreementDialog.show();
    }

    /**
     * From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts from
     * within the app reach it; older versions use the plain overload.
     */
    private void registerWechatReceiver(IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wechatReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wechatReceiver, intentFilter);
        }
    }

    /**
     * Requests the snsapi_userinfo scope with a fresh random UUID as state; the authorization code
     * is expected back through the broadcast that wechatReceiver listens for.
     */
    public final void sendWechatAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = UUID.randomUUID().toString();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        wxapi.sendReq(req);
    }

    public final void setupPhoneWatcher() {
        mPhone.addTextChangedListener(new SimpleTextWatcher() {
            // True only when the last edit added exactly one character; deletions and
            // multi-character pastes skip formatting, so backspacing over a space does not put it
            // straight back.
            public boolean isInserting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isInserting = (after == 1); // 1个字符代表插入，0个代表删除
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText inside formatPhoneNumber re-enters this watcher as a whole-text
                // replacement whose after equals the new length (at least 4), so formatting does
                // not recurse.
                if (!isInserting || mPhone == null) return;
                String phone = s.toString();
                formatPhoneNumber(phone);
                // 13 characters is the formatted size of 11 digits plus two spaces, so a complete
                // number moves focus to the password field.
                if (phone.length() >= 13) {
                    focusAndShowKeyboard(mPassword);
                }
            }
        });
    }


    /**
     * Focusability is forced on before focus is requested; if the input method service is
     * unavailable, nothing is focused at all.
     */
    public final void focusAndShowKeyboard(final EditText phone) {
        phone.setFocusable(true);
        phone.setFocusableInTouchMode(true);
        final Context context = phone.getContext();
        final InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        phone.requestFocus();
        imm.showSoftInput(phone, 0);
    }

    /**
     * Returns false with a toast naming the problem on empty input or anything that is not exactly
     * 11 digits starting with 1, since matches() must consume the whole string; callers strip
     * spaces first.
     */
    public final boolean checkPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.phone_number_can_not_empty));
            return false;
        }

        Pattern pattern = Pattern.compile("1[\\d]{10}");
        Matcher matcher = pattern.matcher(phone);
        if (!matcher.matches()) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.please_enter_correct_phone));
            return false;
        }
        return true;
    }

    /**
     * Length limits are inclusive: 6 and 16 characters pass, while 5 or 17 fail with the
     * password_error toast.
     */
    public final boolean checkPasswordValid(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.password_can_not_empty));
            return false;
        }

        if (password.length() < 6 || password.length() > 16) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.password_error));
            return false;
        }

        return true;
    }

    /**
     * Spaces are stripped and put back as groups of 3-4-4. For example, "13812345678" (11 chars)
     * gets a space at index 3, giving "138 12345678", then one at index 8, which counts the first
     * space, giving "138 1234 5678". With 3 to 7 digits only the first space is added, so "13812"
     * becomes "138 12".
     */
    public final void formatPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        String number = phone.replace(" ", "");
        StringBuilder builder = new StringBuilder(number);
        if (builder.length() >= 8) {
            builder.insert(3, " ");
            builder.insert(8, " ");
        } else if (builder.length() >= 3) {
            builder.insert(3, " ");
        }
        // Text is replaced only when formatting changed it; the length check keeps setSelection
        // from using an index past the end if the field holds shorter text than builder.
        if (!builder.toString().equals(phone)) {
            mPhone.setText(builder.toString());
            if (mPhone.getText().toString().length() >= builder.length()) {
                mPhone.setSelection(builder.length());
            }
        }
    }

    /**
     * showTip("") is paired with dismissTipDialog in LoginCallback and in errorCallback, which
     * close it on either outcome.
     */
    public final void loginWithPassword(String account, String password) {
        showTip("");
        loginType = getString(R.string.phone_login);
        Disposable disposable = ApiService.getInstance()
                .passwordLogin(account, password)
                .subscribe(new LoginCallback(this), errorCallback);
        this.disposable.add(disposable);
    }

    /**
     * Sends the WeChat code with null and 0 as the other request arguments; the result goes
     * through the same callbacks as password login.
     */
    public final void loginWithWechatCode(String code) {
        loginType = getString(R.string.wechat_login);
        Disposable disposable = ApiService.getInstance()
                .wechatLogin(code, null, 0)
                .subscribe(new LoginCallback(this), errorCallback);
        this.disposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
        // unregisterReceiver throws IllegalArgumentException when wechatReceiver is not
        // registered, which happens if the WeChat flow never started or onReceive already
        // unregistered it.
        try {
            unregisterReceiver(wechatReceiver);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
    }

    /**
     * The dialog is built once with the shared disposable container; each call passes the current
     * loginBean token through setPhone before showing, so loginBean must already be set.
     */
    public void showVerifyDialog() {
        if (verifyDialog == null) {
            verifyDialog = new LoginVerifyDialog(this, disposable);
            verifyDialog.setResultListener((isRight) -> handleVerifyResult(isRight));
        }
        verifyDialog.setPhone(loginBean.getToken());
        verifyDialog.show();
    }

    public final void handleLoginResult() {
        // A WeChat login whose user info has an empty account goes to phone binding; every other
        // case, including phone login, is routed by navigateAfterLogin.
        if (getString(R.string.wechat_login).equals(loginType) &&
                TextUtils.isEmpty(loginBean.getUserInfo().getAccount())) {
            startBindPhoneDelayed();
        } else {
            navigateAfterLogin(loginBean);
        }
    }

    public final void startBindPhoneDelayed() {
        // Starts phone binding after a 300 ms delay posted on a Handler.
        new Handler().postDelayed(() -> startBindPhone(), 300);
    }

    /**
     * Unregisters itself on the first broadcast, so each WeChat attempt registers it again; a
     * non-empty code starts the WeChat login, and otherwise only the tip dialog is dismissed.
     */
    public BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wechatReceiver != null) {
                unregisterReceiver(wechatReceiver);
            }
            String code = intent.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                loginWithWechatCode(code);
            } else {
                dismissTipDialog();
            }
        }
    };

    @OnClick({R.id.ll_codeLogin, R.id.login, R.id.iv_eyes, R.id.iv_clear, R.id.ll_weChat, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_codeLogin:
            // The code-login entry and the back icon both just return to the previous screen.
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_eyes:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEyes.setImageResource(R.mipmap.open_eyes);
                } else {
                    mIvEyes.setImageResource(R.mipmap.close_eyes);
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end after the transformation method is swapped.
                mPassword.setSelection(mPassword.getText().length());
                break;
            case R.id.login:
                Analytics.trackButtonClick("登录页按钮", 104, 0);
                // Spaces added by formatPhoneNumber are removed before validation, so "138 1234
                // 5678" is checked as 11 digits; an unread agreement hands the request to the
                // agreement dialog.
                String phone = mPhone.getText().toString().replace(" ", "");
                String password = mPassword.getText().toString();
                if (checkPhoneValid(phone) && checkPasswordValid(password)) {
                    if (!mLoginProtocol.isRead()) {
                        showLoginAgreement();
                        return;
                    }
                    loginWithPassword(phone, password);
                }
                break;
            case R.id.iv_clear:
                mPassword.setText("");
                break;
            case R.id.ll_weChat:
                Analytics.onEvent(PasswordLoginActivity.this, "wechat_login");
                Analytics.trackEvent("微信登录", 1308);
                // Installation is checked before the agreement, so a missing app gets the toast
                // without the dialog; the path below registers the receiver and sends the request
                // just as accepting the dialog does.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
                if (!wxapi.isWXAppInstalled()) {
                    ToastHelper.showToastAt(this, getString(R.string.uninstall_wx_tip), toastYOffset);
                    return;
                }
                if (!mLoginProtocol.isRead()) {
                    showWechatAgreement();
                    return;
                }
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(".activity.LoginActivity.Wechat");
                registerWechatReceiver(intentFilter);
                sendWechatAuth();
                break;
        }
    }

    /**
     * Checks in order: an incomplete profile (isComplete 0), then isVerifyCode 0 for the
     * invitation code, else the main screen; the activity finishes in every case.
     */
    public final void navigateAfterLogin(LoginBean loginBean) {
        UserInfo userInfo = loginBean.getUserInfo();
        if (userInfo.getIsComplete() == 0) {
            PerfectInfoActivity.start(this);
        } else if (userInfo.getIsVerifyCode() == 0) {
            InvitationCodeActivity.Launcher.start(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Holds the activity weakly so a pending request does not keep a destroyed screen alive;
     * saving user info and setting tracking IDs still run when the activity is gone, and only the
     * UI steps need it.
     */
    public static class LoginCallback implements io.reactivex.functions.Consumer<LoginBean> {
        public WeakReference<PasswordLoginActivity> activityRef;

        public LoginCallback(PasswordLoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(LoginBean loginBean) {
            UserInfo info = loginBean.getUserInfo();
            NimHelper.onUserInfoSaved(info);
            analytics.TrackingAgent.setUserId(loginBean.getUserInfo().getUid());
            // 埋点
            Analytics.setUserId(info.getUid());
            if(activityRef == null || activityRef.get() == null){
                return;
            }
            PasswordLoginActivity activity = activityRef.get();
            PushInitializer.initUmeng(activity);
            activity.loginBean = loginBean;
            activity.dismissTipDialog();
            // getOneselfSwitch 0 skips extra verification; any other value makes the verify dialog
            // report success before handleLoginResult runs.
            if (loginBean.getOneselfSwitch() == 0) {
                activity.handleLoginResult();
                return;
            }
            activity.showVerifyDialog();
        }
    }


    /**
     * Reports failures through showError: the tip dialog is closed and the exception message is
     * toasted, falling back to login_error when the message is empty.
     */
    public ErrorHandler errorCallback = new ErrorHandler("/n3/jkgbf/lkibjc") {

        @Override
        public void showError(ForestException mException) {
            dismissTipDialog();
            String errorMessage = mException.getMessage();
            ToastHelper.showShortToast(App.getInstance(),
                    TextUtils.isEmpty(errorMessage) ? getString(R.string.login_error) : errorMessage);
        }
    };

}
