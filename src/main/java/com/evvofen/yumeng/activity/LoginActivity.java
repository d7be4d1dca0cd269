/*
 * Drives the login screen, where a user either requests an SMS code for a phone number or signs in
 * through WeChat. The phone field formats typed digits into 3-4-4 groups. A code request is
 * validated, may require agreeing to the protocol first, and on success opens CodeLoginActivity
 * and starts a 60-second cooldown. WeChat sign-in registers a broadcast receiver, sends an SDK
 * auth request and exchanges the returned code for a LoginBean, which is stored in loginBean
 * before onLoginSuccess or the verify dialog reads it. Debug builds also offer a server-switch
 * panel, opened by rapid taps on the code button while the phone number is invalid.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.core.PushInitializer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.ui.callback.ResultCallback;
import app.ui.callback.SimpleTextWatcher;
import app.util.DeviceInfo;
import app.util.DisplayUtils;
import app.util.KvStore;
import app.util.ToastHelper;
import errors.ErrorHandler;

import analytics.Analytics;
import analytics.TrackingAgent;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.LoginBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.LoginVerifyDialog;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.PermissionDialog;
import com.evvofen.yumeng.widget.ProtocolLayout;
import com.evvofen.yumeng.widget.UserAgreementDialog2;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements OnKeyboardListener {

    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.ll_wx)
    public LinearLayout mLlWx;
    @BindView(R.id.phone)
    public EditText mPhone;
    @BindView(R.id.bt_code)
    public Button btCode;
    @BindView(R.id.layout_loginProtocol)
    public ProtocolLayout mLoginProtocol;

    // 连续点击的时间戳，用于打开服务器切换面板
    public long[] clickTimes = new long[5];
    public String requestPath = "";
    /**
     * Cooldown added to the current time when a code is sent; the sum is stored under "sendTime"
     * and compared on the next tap.
     */
    public long sendCodeInterval = 60 * 1000L;

    /**
     * Converted once from dp to pixels and used as the vertical offset of this screen's toasts.
     */
    public int toastOffset = DisplayUtils.dp2px(110.0F);

    public UserAgreementDialog2 agreementDialog;
    public MainDialog mainDialog;
    /**
     * Null until LoginSuccessCallback stores a response; onLoginSuccess and showLoginVerifyDialog
     * dereference it, so they must run only after that.
     */
    public LoginBean loginBean;
    /**
     * Set before the WeChat request and compared with the wechat_login string resource in
     * onLoginSuccess to choose the bind-phone path.
     */
    public String loginType;

    public LoginVerifyDialog verifyDialog;

    /**
     * Shared error handler for the WeChat login request; it dismisses the progress tip before
     * reporting anything.
     */
    public ErrorHandler errorHandler = new ErrorHandler("") {
        @Override
        public void showError(ForestException exception) {
            dismissTipDialog();
            // Errors 11018 and 11015 are shown in the MainDialog with only a title. Every other
            // error becomes a toast that falls back to login_error when the message is empty.
            if (exception.getErrorCode() == 11018) {
                showMessage(exception.getMessage());
            } else if (exception.getErrorCode() == 11015) {
                showMessage(exception.getMessage());
            } else {
                String message = exception.getMessage();
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.login_error);
                }
                ToastHelper.showToastAt(App.getInstance(), message, toastOffset);
            }
        }
    };

    public Dialog serverDialog;
    public PermissionDialog permissionDialog = null;

    @Override
    public void initImmersionBar() {
        // Transparent status bar with dark icons, and a resize keyboard mode that starts hidden;
        // keyboard changes are reported to this activity's onKeyboardChange.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .setOnKeyboardListener(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public void initPush() {

    }

    public final void initPhoneListener() {
        // Tracks the first touch on the phone field and returns false, so the EditText still takes
        // focus and places the cursor.
        mPhone.setOnTouchListener(LoginActivity::onPhoneTouch);

        mPhone.addTextChangedListener(new SimpleTextWatcher() {
            public boolean singleCharInput;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only a change that inserts exactly one character counts as typing. Deletions
                // (after 0), pastes and the setText call in formatPhoneInput (after equals the
                // full new length) all skip formatting, which keeps the watcher from reacting to
                // its own edit.
                singleCharInput = after == 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!singleCharInput) {
                    return;
                }
                if (mPhone != null) {
                    String phoneNumber = s.toString();
                    formatPhoneInput(phoneNumber);

                    // Thirteen characters means eleven digits plus the two inserted spaces; the
                    // spaces are stripped before the number is sent as an event parameter.
                    if (phoneNumber.length() >= 13) {
                        TreeMap<String, Object> params = new TreeMap<>();
                        params.put("phone", phoneNumber.replace(" ", ""));
                        Analytics.trackEventWithParams("登录页输入11位手机号码", 1303, params);
                    }
                }
            }
        });
    }

    /*
     * 触摸空白处收起键盘
     */
    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        // Returns false so the touch is not consumed and views under the content layout still
        // receive it.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    public static boolean onPhoneTouch(View phoneView, MotionEvent motionEvent) {
        // Counting only ACTION_DOWN records each tap once instead of once per move or up event.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Analytics.trackEvent("登录页输入手机号码", 1302);
        }
        return false;
    }

    /*
     * 调试状态下 1500 毫秒内连续点击五次打开服务器切换面板
     */
    public final void onSecretTapCheck() {
        // Release builds ignore the tap sequence entirely.
        if (!App.getInstance().isDebuggable()) {
            return;
        }
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);// 将所有的元素向左移动一个位置
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();// 更新最后一个位置的数据为当前系统启动时间
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1500)) {// 判断最早一次点击是否在 1500 毫秒以内
            // 重置时间戳
            Arrays.fill(clickTimes, 0);
            showServerDialog();
        }
    }

    /**
     * 首次启动时上报设备标识
     */
    public final void registerDeviceIfFirstActive() {
        // The flag defaults to true and is cleared only in the success callback of the report, so
        // a failed report is retried on the next launch.
        boolean firstActive = KvStore.getBoolean("first_active", true);
        if (!firstActive) {
            return;
        }

        String deviceId = KvStore.getString("device_id", "");
        // The device id is generated once and cached, so every retry reports the same value.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getDeviceId();
            KvStore.putString("device_id", deviceId);
        }

        Disposable disposable = ApiService.getInstance().reportImei(deviceId).subscribe((Consumer<ResultObject>) response -> KvStore.putBoolean("first_active", false), new ErrorHandler("/n3/gjkivj/vszbnc"));
        // Added to the activity's disposable container so the request is tied to its lifecycle.
        this.disposable.add(disposable);
    }

    /**
     * 将手机号格式化为 3-4-4 分段
     */
    public final void formatPhoneInput(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Spaces are removed first, so the function can be re-run on already formatted text.
        // Eleven digits "13812345678" get a space at 3, giving "138 12345678", then at 8, giving
        // "138 1234 5678"; four to seven digits such as "1381" only get the first space, "138 1".
        StringBuilder builder = new StringBuilder(phone.replace(" ", ""));
        if (builder.length() >= 8) {
            builder.insert(3, " ");
            builder.insert(8, " ");
        } else if (builder.length() >= 3) {
            builder.insert(3, " ");
        }
        // setText is called only when the text actually changed, and the cursor is moved to the
        // end only if the field really holds that many characters, because setSelection rejects an
        // index past the text.
        if (!builder.toString().equals(phone)) {
            mPhone.setText(builder.toString());
            if (mPhone.getText().toString().length() >= builder.length()) {
                mPhone.setSelection(builder.length());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before registerDeviceIfFirstActive and the listeners below touch the
        // bound fields.
        ButterKnife.bind(this);

        registerDeviceIfFirstActive();

        String msg = getIntent().getStringExtra("msg");
        String dialogContent = getIntent().getStringExtra("content");
        // A launch intent may carry a "msg" title and "content" body that are shown in a dialog
        // right away; onNewIntent handles the same extras when the activity is reused.
        showLoginMessage(msg, dialogContent);
        mLlContent.setOnTouchListener(this::hideKeyboardOnTouch);
        Analytics.trackPage(this, "login_view");
        Analytics.trackEvent("验证码登录页", 1301);
        initPhoneListener();
        // Resets a static field kept on MaleWalletActivity whenever the login screen is created.
        MaleWalletActivity.defaultEventCode = -1;
        App.getInstance().fetchInstallData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // happens when WeChat was never tapped or the receiver already removed itself.
        try {
            unregisterReceiver(wechatReceiver);
        } catch (IllegalArgumentException ignored) {
            // Not registered, or already removed in onReceive.
        }
    }

    @OnClick({R.id.bt_code, R.id.ll_wx, R.id.ll_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_code:
                Analytics.trackEvent("登录页面获取验证码", 1304);
                // The cooldown applies only outside debug builds, so debug builds can request
                // codes repeatedly.
                if (!App.getInstance().isDebuggable()) {
                    if (System.currentTimeMillis() < KvStore.getLong("sendTime", 0L)) {
                        ToastHelper.showShortToast(this, getString(R.string.send_verify_code_too_many));
                        return;
                    }
                }
                String phone = mPhone.getText().toString().replace(" ", "");
                // An invalid number also feeds the five-tap detector, which is the only path to
                // the server panel.
                if (!checkPhoneValid(phone)) {
                    onSecretTapCheck();
                    return;
                }
                // Until the protocol is marked read, the agreement dialog is shown, and its
                // confirm callback sends the code.
                if (!mLoginProtocol.isRead()) {
                    showProtocolDialog();
                } else {
                    sendVerifyCode(phone);
                }

                break;
            case R.id.ll_wx:
                Analytics.trackPage(this, "wechat_login");
                Analytics.trackEvent("微信登录", 1308);
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                if (!wxapi.isWXAppInstalled()) {
                    ToastHelper.showToastAt(this, getString(R.string.uninstall_wx_tip), toastOffset);
                    return;
                }
                // The receiver is registered before the auth request so the broadcast carrying the
                // code is not missed; it unregisters itself after the first delivery.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(".activity.LoginActivity.Wechat");
                // From Android 13 the not-exported flag is passed, so only broadcasts from this
                // app reach the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(wechatReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(wechatReceiver, intentFilter);
                }
                startWechatLogin();
                break;
            case R.id.ll_password:
                Intent intent = new Intent(this, PasswordLoginActivity.class);
                // Passes the raw field text, which keeps the inner spaces; only the ends are
                // trimmed.
                intent.putExtra("phone", mPhone.getText().toString().trim());
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String message = intent.getStringExtra("msg");
        String dialogContent = intent.getStringExtra("content");
        showLoginMessage(message, dialogContent);
    }

    public final void showLoginMessage(String message, String dialogContent) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The dialog is created once and reused; content and the relogin1 confirm text are applied
        // only when non-empty content is given.
        if (mainDialog == null) {
            mainDialog = new MainDialog(this);
        }
        mainDialog.showTitle(message);
        boolean checkbox = TextUtils.isEmpty(dialogContent);
        if (!checkbox) {
            mainDialog.showContent(dialogContent);
            mainDialog.setConfirmText(getString(R.string.relogin1));
        }
        mainDialog.show();
    }

    public void showLoginVerifyDialog() {
        if (verifyDialog == null) {
            // The dialog shares the activity's disposable container, and its result listener is
            // attached only once, when the dialog is created.
            verifyDialog = new LoginVerifyDialog(this, disposable);
            verifyDialog.setResultListener(this::onVerifyResult);
        }
        // The login token from the stored response is what gets passed to setPhone.
        verifyDialog.setPhone(loginBean.getToken());
        verifyDialog.show();
    }

    private void onVerifyResult(boolean verifyResult) {
        // A false result is ignored and leaves the dialog open; only a true result closes it and
        // continues to onLoginSuccess.
        if (!verifyResult) {
            return;
        }
        verifyDialog.dismiss();
        onLoginSuccess();
    }

    /**
     * 发送短信验证码。
     */
    public final void sendVerifyCode(String phone) {
        // The button stays disabled until the request ends, which blocks duplicate requests. Both
        // the success and error paths enable it again.
        btCode.setEnabled(false);
        showTip("");
        Disposable dis = ApiService.getInstance().sendSmsVerify(phone).subscribe(new SendCodeCallback(this), new ErrorHandler("/n3/jkgbf/dcfw-jkgbf-skwc") {
            @Override
            public void showError(ForestException exception) {
                exception.printStackTrace();
                String message = exception.getMessage();
                btCode.setEnabled(true);
                dismissTipDialog();
                ToastHelper.showToastAt(App.getInstance(), TextUtils.isEmpty(message) ? getString(R.string.send_verify_code_error) : message, toastOffset);

            }
        });
        disposable.add(dis);
    }

    /**
     * Holds the activity weakly so a pending SMS request does not keep a finished activity alive.
     * If the activity is gone when the response arrives, nothing is done, so no cooldown is
     * stored.
     */
    public static class SendCodeCallback implements Consumer<ResultObject> {
        public WeakReference<LoginActivity> activityRef;

        public SendCodeCallback(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject object) {
            if (activityRef != null && activityRef.get() != null) {
                LoginActivity activity = activityRef.get();
                PushInitializer.initUmeng(App.getInstance());
                // Example: a send at time T stores T + 60000, and taps before that moment show the
                // too-many toast.
                long sendTime = System.currentTimeMillis() + activity.sendCodeInterval;
                KvStore.putLong("sendTime", sendTime);
                activity.dismissTipDialog();
                // The phone is read again from the field at response time, stripped of spaces,
                // rather than taken from the original request.
                CodeLoginActivity.launch(activity, activity.mPhone.getText().toString().replace(" ", ""));
                activity.btCode.setEnabled(true);
            }
        }
    }

    /**
     * 微信登陆
     */
    public final void startWechatLogin() {
        // Requests user-info scope; the random UUID is placed in the request state.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = UUID.randomUUID().toString();
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").sendReq(req);
    }

    /**
     * 微信login 广播
     */
    public BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters on first delivery so each WeChat tap handles one result.
            if (wechatReceiver != null) {
                unregisterReceiver(wechatReceiver);
            }
            String code = intent.getStringExtra("code");

            // An empty code only dismisses the progress tip and no login request is made.
            if (TextUtils.isEmpty(code)) {
                dismissTipDialog();
            } else {
                loginWithWechatCode(code);
            }
        }
    };

    public final void loginWithWechatCode(String code) {
        requestPath = "/n3/jkgbf/acbhbf";
        loginType = "微信登录";
        // The code goes to loginWithInvite with a null second argument and 0; success goes through
        // LoginSuccessCallback and failure through the shared errorHandler.
        Disposable disposable = ApiService.getInstance().loginWithInvite(code, null, 0).subscribe(new LoginSuccessCallback(this), errorHandler);
        this.disposable.add(disposable);
    }

    public static class LoginSuccessCallback implements Consumer<LoginBean> {

        public WeakReference<LoginActivity> activityRef;

        public LoginSuccessCallback(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(LoginBean loginBean) {
            // The analytics user id is set before the activity check, so it is recorded even if
            // the screen has already been destroyed.
            if (loginBean.getUserInfo() != null) {
                // 登录成功后设置
                Analytics.setUserId(loginBean.getUserInfo().getUid());
                TrackingAgent.setUserId(loginBean.getUserInfo().getUid());
            }

            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LoginActivity activity = activityRef.get();
            // 初始化推送服务
            PushInitializer.initUmeng(App.getInstance());
            activity.dismissTipDialog();
            activity.loginBean = loginBean;
            // oneselfSwitch 0 finishes login directly, and any other value requires the extra
            // verification dialog first.
            if (loginBean.getOneselfSwitch() == 0) {
                activity.onLoginSuccess();
            } else {
                activity.showLoginVerifyDialog();
            }
        }
    }

    public final boolean checkPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToastAt(getApplicationContext(), getString(R.string.phone_number_can_not_empty), toastOffset);
            return false;
        }
        // matches() requires the whole string to fit, so exactly 11 digits starting with 1 pass:
        // "13812345678" passes, while "1381234567" (10 digits) and "23812345678" fail.
        Pattern pattern = Pattern.compile("1[\\d]{10}");
        Matcher matcher = pattern.matcher(phone);
        if (!matcher.matches()) {
            ToastHelper.showToastAt(getApplicationContext(), getString(R.string.please_enter_correct_phone), toastOffset);
            return false;
        }
        return true;
    }

    public final void onLoginSuccess() {
        Analytics.trackPage(this, "login_success");
        // 微信登录成功但未绑定手机号 -> 进入绑定手机号页面
        if (getString(R.string.wechat_login).equals(loginType) && TextUtils.isEmpty(this.loginBean.getUserInfo().getAccount())) {
            scheduleGoBindPhone();
        } else {
            navigateAfterLogin(this.loginBean);
        }
        // The login event is sent for both branches, after navigation has been started.
        Analytics.trackLogin(this, loginType);
    }

    // region 协议
    public final void showProtocolDialog() {
        // Built once; any item selection marks the protocol read and sends a code for the current
        // field text, while cancel leaves everything unchanged.
        if (agreementDialog == null) {
            agreementDialog = new UserAgreementDialog2(this);
            agreementDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    mLoginProtocol.setRead(true);
                    String phone = mPhone.getText().toString().replace(" ", "");
                    sendVerifyCode(phone);

                }

                @Override
                public void cancel() {

                }
            });
        }
        agreementDialog.show();
    }

    /**
     * 进入绑定手机号页面
     */
    private void goBindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // Opens BindPhoneActivity with the extra "type" set to 2.
        intent.putExtra("type", 2);
        startActivity(intent);

    }

    // endregion

    /**
     * 域名
     */

    public final void showServerDialog() {
        // The panel is inflated once. Each of the eight preset rows submits its own displayed text
        // as the address, and confirm submits whatever was typed in the input field.
        if (serverDialog == null) {
            serverDialog = new Dialog(this, R.style.CommonDialogTheme);
            View view = View.inflate(this, R.layout.dialog_user_center_server, null);

            view.findViewById(R.id.server1).setOnClickListener(this::onServer1Click);
            view.findViewById(R.id.server2).setOnClickListener(this::onServer2Click);
            view.findViewById(R.id.server3).setOnClickListener(this::onServer3Click);
            view.findViewById(R.id.server4).setOnClickListener(this::onServer4Click);
            view.findViewById(R.id.server5).setOnClickListener(this::onServer5Click);
            view.findViewById(R.id.server6).setOnClickListener(this::onServer6Click);
            view.findViewById(R.id.server7).setOnClickListener(this::onServer7Click);
            view.findViewById(R.id.server8).setOnClickListener(this::onServer8Click);

            view.findViewById(R.id.confirm).setOnClickListener(v -> onConfirmInput(view, v));
            // Outside touches do not close the panel; it closes only after a choice in
            // onServerSelected.
            serverDialog.setCanceledOnTouchOutside(false);
            serverDialog.setContentView(view);

            Window window = serverDialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.main_menu_anim_style);
            }
        }
        // The guard keeps a second tap sequence from showing the dialog again while it is already
        // visible.
        if (serverDialog.isShowing()) {
            return;
        }
        serverDialog.show();
    }

    public final void onServerSelected(String url) {
        // After the new address is passed to reportLogin, the global config is fetched again and
        // the chosen address is echoed in a toast.
        ApiService.getInstance().reportLogin(url);
        resetSession();
        ToastHelper.showToastAt(App.getInstance(), getString(R.string.reture_be) + url, toastOffset);
        serverDialog.dismiss();
    }

    private void onServer1Click(View server) {
        TextView textView = (TextView) server;
        onServerSelected(textView.getText().toString());
    }

    private void onServer2Click(View server) {
        TextView textView = (TextView) server;
        onServerSelected(textView.getText().toString());
    }

    private void onServer3Click(View server) {
        TextView textView = (TextView) server;
        onServerSelected(textView.getText().toString());
    }

    private void onServer4Click(View server) {
        TextView textView = (TextView) server;
        onServerSelected(textView.getText().toString());
    }

    private void onServer5Click(View server) {
        TextView textView = (TextView) server;
        onServerSelected(textView.getText().toString());
    }

    private void onServer6Click(View server) {
        TextView textView = (TextView) server;
        onServerSelected(textView.getText().toString());
    }

    private void onServer7Click(View server) {
        TextView textView = (TextView) server;
        onServerSelected(textView.getText().toString());
    }

    private void onServer8Click(View server) {
        TextView textView = (TextView) server;
        onServerSelected(textView.getText().toString());
    }

    private void onConfirmInput(View root, View confirm) {
        EditText input = root.findViewById(R.id.input);
        String inputLabel = input.getText().toString();
        onServerSelected(inputLabel);
    }

    public final void showMessage(String content) {
        // Passing empty content leaves the dialog showing only a title.
        showLoginMessage(content, "");
    }

    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

    }

    public void resetSession() {
        // Reloads the global configuration after a server switch.
        ApiService.getInstance().fetchGlobalConfig();
    }

    // 根据资料完善、邀请码状态进行跳转
    public final void navigateAfterLogin(LoginBean loginBean) {
        UserInfo userInfo = loginBean.getUserInfo();
        // The checks run in order: an incomplete profile wins over a missing invite code, and only
        // a user with both flags non-zero reaches MainActivity. All three branches finish the
        // login screen.
        if (userInfo.getIsComplete() == 0) {
            PerfectInfoActivity.start(this);
        } else if (userInfo.getIsVerifyCode() == 0) {
            InvitationCodeActivity.Launcher.start(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    public final void scheduleGoBindPhone() {
        // Opens the bind-phone screen after a 300 ms delay on a Handler created on the calling
        // thread's looper.
        new Handler().postDelayed(this::goBindPhone, 300L);
    }
}
