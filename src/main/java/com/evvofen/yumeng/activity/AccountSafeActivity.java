/*
 * Shows the account-and-security screen for the user whose uid is kept in KvStore. It reads that
 * user's record from CityForestStore, masks the bound account into the phone row, and relabels the
 * password row when no password is set. Taps on the phone and password rows open BindPhoneActivity
 * (request 64) or SetPasswordActivity (request 65), and onActivityResult refreshes or updates the
 * stored record when either returns RESULT_OK. The unregister button opens a confirm dialog whose
 * callback calls the server and then logs out whether the call succeeds or fails. userInfo is
 * shared by every handler and is reloaded only by refreshAccountInfo.
 */
package com.evvofen.yumeng.activity;

import app.util.KvStore;
import app.util.FileUtils2;
import app.util.Logger;
import app.util.GesturePatternStore;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserCenter;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.UserCenterItem;

import java.util.List;

import app.api.ApiService;

import app.core.OneClickLoginManager;

import app.citydb.CityForestStore;

import app.im.helper.NimHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.ui.callback.ResultCallback;

import analytics.Analytics;

public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.layout_phone)
    public UserCenterItem mLayoutPhone;
    @BindView(R.id.layout_password)
    public UserCenterItem mLayoutPassword;
    @BindView(2131297794)
    public TextView mTxtTitle;

    /**
     * Built on first use by showUnregisterDialog and reused on later taps.
     */
    public MainDialog unregisterDialog;
    /**
     * Record of the current user, loaded in refreshAccountInfo. It is null when the store has no
     * entry for the uid; then a tap on the password row does nothing and a tap on the phone row
     * goes straight to BindPhoneActivity.
     */
    public UserInfo userInfo;
    /**
     * Built on first use by showBindPhoneDialog and reused on later taps.
     */
    public MainDialog bindPhoneDialog;
    public List<UserCenter.CommentTabBean> commentTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AccountSafeActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
        // getParcelableArrayListExtra returns null when the "data" extra is absent, so commentTabs
        // may be null.
        if (getIntent() != null) {
            commentTabs = getIntent().getParcelableArrayListExtra("data");
        }
        mTxtTitle.setText("账号与安全");
        // This must run after ButterKnife.bind, because it writes into the bound row views.
        refreshAccountInfo();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AccountSafeActivity", "onCreate", false);
    }

    @OnClick({
            2131296770
            , R.id.btn_logoff
            , R.id.layout_phone
            , R.id.layout_password
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296770:
                onBackPressed();
                break;
            case R.id.btn_logoff:
                showUnregisterDialog();
                break;
            case R.id.layout_phone:
                // With a non-empty account the confirm dialog is shown first. Otherwise
                // BindPhoneActivity opens directly with the same type 3 extra and request code 64
                // that the dialog uses, so onActivityResult handles both paths alike.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccount())) {
                    showBindPhoneDialog();
                } else {
                    Intent intent = new Intent(AccountSafeActivity.this, BindPhoneActivity.class);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 64);
                }
                break;
            case R.id.layout_password:
                // Without a loaded record there is no password flag to pass, so the tap is
                // ignored.
                if (userInfo == null) {
                    break;
                }
                Intent intent = new Intent(AccountSafeActivity.this, SetPasswordActivity.class);
                // Passes the current flag as is; this class reads 0 as no password set.
                intent.putExtra("isSetPasswd", userInfo.getIsSetPasswd());
                startActivityForResult(intent, 65);
                break;
        }
    }

    /**
     * Builds the dialog once, with left-aligned 12sp content text, and reuses it afterwards.
     * Confirming runs unregisterAccount and cancelling does nothing.
     */
    public final void showUnregisterDialog() {
        if (unregisterDialog == null) {
            unregisterDialog = new MainDialog(this);
            unregisterDialog.showTitle(getString(R.string.unregister));
            TextView contentView = unregisterDialog.showContent(getString(R.string.unregister_tip));
            contentView.setGravity(Gravity.START);
            contentView.setTextSize(12f);
            unregisterDialog.setConfirmText(getString(R.string.sure_to_unregister));
            unregisterDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    unregisterAccount();
                }

                @Override
                public void cancel() {
                }
            });
        }
        unregisterDialog.show();
    }

    /**
     * Builds the change-phone confirmation once; confirming opens BindPhoneActivity with request
     * 64. The isShowing check keeps a repeated tap from showing the dialog again while it is
     * already open.
     */
    public final void showBindPhoneDialog() {
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new MainDialog(this);
            bindPhoneDialog.showTitle(getString(R.string.modify_bind_phone_tip));
            bindPhoneDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    Intent intent = new Intent(AccountSafeActivity.this, BindPhoneActivity.class);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 64);
                }

                @Override
                public void cancel() {
                }
            });
        }
        if (bindPhoneDialog.isShowing()) {
            return;
        }
        bindPhoneDialog.show();
    }

    /**
     * Reloads userInfo from CityForestStore for the uid in KvStore, using 0 when the key is
     * absent, and repaints both rows. When no record is found, the rows keep whatever they showed
     * before.
     */
    public final void refreshAccountInfo() {
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        if (userInfo != null) {
            String opError = userInfo.getAccount();
            if (!TextUtils.isEmpty(opError)) {
                // Keeps the first three characters and everything from index 7 on, and replaces
                // indexes 3 to 6. For example, "12345678901" becomes "123****8901".
                mLayoutPhone.setContent(opError.substring(0, 3) + "****" + opError.substring(7));
            } else {
                mLayoutPhone.setContent(getString(R.string.unbind));
            }
            // Only the unset case changes the label; a set password leaves the row's existing
            // label.
            if (userInfo.getIsSetPasswd() == 0) {
                mLayoutPassword.setLabel(getString(R.string.set_password_set));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen changes nothing here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 64://修改绑定的手机号码
                refreshAccountInfo();
                break;
            case 65://修改密码  设置密码
                // After a successful result from request 65 a password exists. An unset flag is
                // therefore flipped to 1, saved to the store, and the label is switched; a flag
                // that is already set needs no change.
                if (userInfo.getIsSetPasswd() == 0) {
                    userInfo.setIsSetPasswd(1);
                    CityForestStore.getInstance().updateUserInfo(userInfo);
                    mLayoutPassword.setLabel(getString(R.string.set_change_set));
                }
                break;
        }
    }

    /**
     * Wipes local state: the gesture pattern, the store tables (recreated), the saved login info
     * and the image cache. The Object parameter and throws clause let it serve as the doOnNext
     * consumer; the argument is ignored.
     */
    public static void clearDataAndExit(Object throwable) throws Exception {
        Analytics.取消崩溃日志跟踪();
        Logger.error("SettingActivity", "doNext: 清理数据 退出到登录界面");
        new GesturePatternStore().clearPattern();
        CityForestStore.getInstance().recreateTables();
        KvStore.clearLoginInfo();
        FileUtils2.clearImageCache();
    }

    /**
     * Requests fetchPageOnly and clears local data on each emitted value, before switching to the
     * main thread to run logout. The error handler also logs out, so the user leaves either way,
     * but local data is cleared only when a value arrives. The disposable joins the
     * compositeDisposable inherited from BaseActivity.
     */
    public final void unregisterAccount() {
        Disposable disposable = ApiService.getInstance().fetchPageOnly().doOnNext(value -> clearDataAndExit(value))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> onUnregisterSuccess(value), new ErrorHandler("") {
                    @Override
                    public void showError(ForestException e) {
                        AccountSafeActivity.this.logout();
                    }
                });
        compositeDisposable.add(disposable);
    }

    private void onUnregisterSuccess(Object o) throws Exception {
        logout();
    }

    /**
     * Records the logout event and signs out through NimHelper.logoutNim. It then clears Glide's
     * memory cache, starts the one-click login flow with this activity, and finally calls
     * App.finishActivitiesExcept for this activity.
     */
    public final void logout() {
        Analytics.trackEvent("正常退出登录", 11003);
        NimHelper.logoutNim();
        Glide.get(App.getInstance()).clearMemory();
        OneClickLoginManager.getInstance().startOneClickLogin(this);
        App.finishActivitiesExcept(this, AccountSafeActivity.class);
    }

    /**
     * Each lifecycle override brackets its super call with an onTrace start marker (true) and an
     * end marker (false).
     */
    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AccountSafeActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AccountSafeActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AccountSafeActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AccountSafeActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AccountSafeActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AccountSafeActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AccountSafeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
