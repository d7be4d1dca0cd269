/*
 * Drives the user settings screen: it shows the stored user's masked phone number, password state
 * and image cache size, and sends each tapped row to another screen, a dialog or an action.
 * refreshUserInfo fills the rows from the local store and runs again when the phone-binding screen
 * returns OK. Cache clearing, logout and account deletion are Rx chains whose subscriptions go
 * into the inherited disposable collection. Logout and deletion first wipe local data (analytics
 * state, gesture pattern, database tables, login info, image cache), then, on the main thread, end
 * the messaging session and start the one-click login flow. The two static nested consumers reach
 * the activity through weak references.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.citydb.CityForestStore;
import app.core.OneClickLoginManager;
import io.reactivex.disposables.Disposable;
import app.im.helper.NimHelper;
import app.ui.callback.ResultCallback;
import app.util.FileUtils2;
import app.util.GesturePatternStore;
import app.util.KvStore;
import app.util.Logger;
import app.util.ToastHelper;

import errors.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserCenter;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.MyAppraiseDialog;
import com.evvofen.yumeng.widget.UserCenterItem;

import java.lang.ref.WeakReference;
import java.util.List;

import analytics.Analytics;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.layout_clear)
    public UserCenterItem mLayoutClear;
    @BindView(R.id.layout_password)
    public UserCenterItem mLayoutPassword;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.layout_phone)
    public UserCenterItem mLayoutPhone;

    /**
     * Created on the first logout tap and reused afterwards, so its title and listener are set
     * only once.
     */
    public MainDialog logoutDialog;
    /**
     * Loaded from the local store by refreshUserInfo. It is null when no record matches the saved
     * uid, and every reader checks for that.
     */
    public UserInfo currentUser;

    /*appraise dialog*/
    public MyAppraiseDialog appraiseDialog;
    /**
     * Read from the "data" intent extra. While it is null, tapping the appraise row only records
     * the analytics event.
     */
    public List<UserCenter.CommentTabBean> commentTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // getParcelableArrayListExtra returns null when the extra is absent, which leaves
            // commentTabs null.
            commentTabs = getIntent().getParcelableArrayListExtra("data");
        }
        mTxtTitle.setText(getString(R.string.user_center_setting));
        refreshUserInfo();

    }

    /**
     * Looks the user up by the "uid" value in KvStore, defaulting to 0 when none is saved. The
     * phone row keeps the first three and the last characters from index 7 onward, so
     * "13812345678" becomes "138****5678".
     */
    public final void refreshUserInfo() {
        currentUser = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        if (currentUser != null) {
            String account = currentUser.getAccount();
            if (!TextUtils.isEmpty(account)) {
                mLayoutPhone.setContent(account.substring(0, 3) + "****" + account.substring(7));
            }else{
                mLayoutPhone.setContent(getString(R.string.unbind));
            }
            // An IsSetPasswd value of 0 means no password exists yet, so the row offers to set one
            // instead of changing one.
            if(currentUser.getIsSetPasswd()==0){
                mLayoutPassword.setLabel(getString(R.string.set_password_set));
            }
        }
        // The cache size is shown even when no user record was found.
        mLayoutClear.setContent(FileUtils2.getCacheSize());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing on screen.
        if(resultCode!=RESULT_OK){
            return;
        }
        switch (requestCode) {
            // 64 is the request code for BindPhoneActivity, launched from the phone row and from
            // the rebind dialog. The new account is read back from the store.
            case 64:
                refreshUserInfo();
                break;
            case 65:
                // 65 is the SetPasswordActivity request code. Success here only means a password
                // now exists, so the flag is set to 1 in memory and in the store without reloading
                // the user. A user who already had a password is left untouched.
                if(currentUser!=null&&currentUser.getIsSetPasswd()==0){
                    currentUser.setIsSetPasswd(1);
                    CityForestStore.getInstance().updateUserInfo(currentUser);
                    mLayoutPassword.setLabel(getString(R.string.set_change_set));
                }
                break;
            default:break;
        }
    }

    @OnClick({R.id.btn_logoff, R.id.btn_logout
            ,R.id.layout_clear, R.id.layout_phone, R.id.layout_password
            , R.id.layout_message_push, R.id.layout_gesture_password
            ,R.id.layout_appraise,R.id.layout_app_logo,R.id.layout_feedback
            ,R.id.layout_feedback_location,R.id.layout_about ,R.id.layout_privacy
            ,R.id.layout_blickList,R.id.layout_account
            , R.id.back_img})
    public void onViewClicked(View view) {
        // Each case below is one of the ids listed in the @OnClick annotation above.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_logoff:
                showUnregisterDialog();
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.layout_clear:
                clearCache();
                break;
            case R.id.layout_account:
                startActivity(new Intent(SettingActivity.this, AccountSafeActivity.class));
                break;
            case R.id.layout_blickList:
                startActivity(new Intent(SettingActivity.this, BlacklistActivity.class));
                break;
            case R.id.layout_privacy:
                startActivity(new Intent(SettingActivity.this, PrivacyActivity.class));
                break;
            case R.id.layout_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.layout_feedback_location:
                startActivity(new Intent(SettingActivity.this, FeedbackLocationActivity.class));
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                break;
            case R.id.layout_appraise:
                /*用户中心-设置-我的评价*/
                Analytics.trackEvent("个人中心-我的评价", 6003);
                if (commentTabs != null) {
                    // The dialog is built once from the tabs and user held at the first tap. Later
                    // changes to currentUser do not reach an existing dialog.
                    if (appraiseDialog == null) {
                        appraiseDialog = new MyAppraiseDialog(this, commentTabs,currentUser);
                    }
                    appraiseDialog.show();
                }
                break;
            case R.id.layout_app_logo:
                startActivity(new Intent(SettingActivity.this, SetLogoActivity.class));
                break;
            case R.id.layout_gesture_password:
                /**
                 * 设置手势密码
                 */
                Analytics.trackEvent("设置-设置开锁密码", 6021);
                Intent intent = new Intent(SettingActivity.this, AppLockActivity.class);
                intent.putExtra("from", "SettingActivity");
                startActivity(intent);
                break;
            case R.id.layout_message_push:
                startActivity(new Intent(SettingActivity.this, MessagePushActivity.class));
                break;
            case R.id.layout_password:
                Intent setPassword = new Intent(this, SetPasswordActivity.class);
                if (currentUser != null) {
                    // When the user is unknown the extra is left out, and SetPasswordActivity gets
                    // whatever default it reads.
                    setPassword.putExtra("isSetPasswd",currentUser.getIsSetPasswd());
                }
                startActivityForResult(setPassword, 65);
                break;
            case R.id.layout_phone:
                // A user with a bound account first confirms in a dialog, which then opens the
                // same binding screen with type 3 and request code 64. Anyone without an account
                // goes there directly.
                if (currentUser != null && !TextUtils.isEmpty(currentUser.getAccount())) {
                    showModifyBindPhoneDialog();
                }else{
                    Intent phone = new Intent(this, BindPhoneActivity.class);
                    phone.putExtra("type",3);
                    startActivityForResult(phone, 64);
                }
                break;
        }
    }

    public MainDialog unregisterDialog;

    /**
     * Built once and reused. Confirming calls requestUnregister; cancelling only closes the
     * dialog.
     */
    public final void showUnregisterDialog() {
        if (unregisterDialog == null) {
            unregisterDialog = new MainDialog(this);
            unregisterDialog.showTitle(getString(R.string.unregister));
            TextView contentTxt = unregisterDialog.showContent(getString(R.string.unregister_tip));
            contentTxt.setGravity(GravityCompat.START);
            contentTxt.setTextSize(12);
            unregisterDialog.setConfirmText(getString(R.string.sure_to_unregister));
            unregisterDialog.setListener(new ResultCallback() {
                @Override
                public void cancel() {

                }

                @Override
                public void onItemSelected(int position) {
                    requestUnregister();
                }
            });
        }
        // show runs on every tap, including when the dialog already exists.
        unregisterDialog.show();
    }

    public final void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new MainDialog(this);
            logoutDialog.showTitle(getString(R.string.are_you_sure_login_out));
            logoutDialog.setListener(new ResultCallback() {
                @Override
                public void cancel() {

                }

                @Override
                public void onItemSelected(int position) {
                    requestLogout();
                }
            });
        }
        logoutDialog.show();
    }

    /**
     * The memory cache is cleared on the calling thread; the disk clear is moved to io because it
     * must not run on the main thread, and CacheClearConsumer runs back on the main thread.
     */
    public final void clearCache() {
        Glide.get(App.getInstance()).clearMemory();
        Disposable disposable = Observable.just("")
                .doOnNext(SettingActivity::clearDiskCaches)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheClearConsumer(this)
                        , new ErrorHandler(""));
        // Added to the inherited disposable collection together with the other subscriptions made
        // in this class.
        this.disposable.add(disposable);
    }

    /**
     * The string argument is the dummy item from Observable.just and is ignored. This runs on the
     * io thread because of subscribeOn in clearCache.
     */
    public static void clearDiskCaches(String s) throws Exception {
        Glide.get(App.getInstance()).clearDiskCache();
        FileUtils2.clearImageCache();
    }

    public final void requestLogout() {
        // The server call is made first. Local data is wiped in doOnNext before observeOn, so it
        // runs on the thread that emits the response, and LogoutConsumer then finishes the logout
        // on the main thread.
        Disposable subscribe = ApiService.getInstance().fetchAuthCommonChannel()
                .doOnNext(SettingActivity::clearDataAndExitWithResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutConsumer(this)
                        , new ErrorHandler("") {
                            @Override
                            public void showError(ForestException e) {
                                // When the call fails, the user is still logged out locally. The
                                // doOnNext wipe is skipped in that case because no item was
                                // emitted.
                                logoutFrom(SettingActivity.this);
                            }
                        });
        disposable.add(subscribe);
    }

    /**
     * Removes local session state in this order: analytics identity, gesture pattern, local
     * database tables, saved login info, image cache. The ResultObject parameter only lets this
     * serve as the doOnNext step of requestLogout.
     */
    public static void clearDataAndExitWithResult(ResultObject resultObject) throws Exception {
        Analytics.resetGio();
        Logger.e("SettingActivity", "doNext: 清理数据 退出到登录界面");
        new GesturePatternStore().clearPattern();
        CityForestStore.getInstance().recreateTables();
        KvStore.clearLoginInfo();
        FileUtils2.clearImageCache();
    }

    /**
     * Overrides onRestart with no added behaviour beyond the superclass call.
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }

    public MainDialog bindPhoneDialog;
    public final void showModifyBindPhoneDialog(){
        // Built once. Confirming launches BindPhoneActivity with type 3 and request code 64, so
        // onActivityResult refreshes the phone row.
        if(bindPhoneDialog == null){
            bindPhoneDialog = new MainDialog(this);
            bindPhoneDialog.showTitle(getString(R.string.modify_bind_phone_tip));
            bindPhoneDialog.setListener(new ResultCallback() {
                @Override
                public void cancel() {

                }

                @Override
                public void onItemSelected(int position) {
                    Intent bindIntent = new Intent(SettingActivity.this, BindPhoneActivity.class);
                    bindIntent.putExtra("type",3);
                    startActivityForResult(bindIntent, 64);
                }
            });
        }
        // Prevents a repeated tap from calling show on a dialog that is already visible.
        if(bindPhoneDialog.isShowing()){
            return;
        }
        bindPhoneDialog.show();
    }

    /**
     * Runs the same wipe steps as clearDataAndExitWithResult. The Object parameter lets it act as
     * the doOnNext of the fetchPageOnly stream.
     */
    public static void clearDataAndExit(Object resultObject) throws Exception {
        Analytics.resetGio();
        Logger.e("SettingActivity", "doNext: 清理数据 退出到登录界面");
        new GesturePatternStore().clearPattern();
        CityForestStore.getInstance().recreateTables();
        KvStore.clearLoginInfo();
        FileUtils2.clearImageCache();
    }

    public final void requestUnregister() {
        // Same shape as requestLogout. The wipe runs before the main-thread switch, and logout
        // runs on success or on error. On error there is no wipe.
        Disposable subscribe = ApiService.getInstance().fetchPageOnly()
                .doOnNext(SettingActivity::clearDataAndExit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::logoutAfterUnregister, new ErrorHandler("") {
                    @Override
                    public void showError(ForestException e) {
                        logoutFrom(SettingActivity.this);
                    }
                });
        disposable.add(subscribe);
    }

    private void logoutAfterUnregister(Object o) throws Exception {
        logout();
    }

    /**
     * Records the logout event, ends the messaging session, drops Glide's memory cache and starts
     * one-click login from this activity. It then passes this activity and its class to
     * App.finishActivitiesExcept.
     */
    public final void logout() {
        Analytics.trackEvent("正常退出登录", 11003);
        NimHelper.logoutNim();
        Glide.get(App.getInstance()).clearMemory();
        OneClickLoginManager.getInstance().startOneClickLogin(SettingActivity.this);
        App.finishActivitiesExcept(this,SettingActivity.class);
    }

    /**
     * Static bridge used by LogoutConsumer and by the error handlers of requestLogout and
     * requestUnregister.
     */
    public static void logoutFrom(SettingActivity activity) {
        activity.logout();
    }

    public static void requestLogoutFrom(SettingActivity activity) {
        activity.requestLogout();
    }

    /**
     * Runs on the main thread after the disk caches are cleared. Through the weak reference, a
     * pending clear does not keep a closed settings screen reachable.
     */
    public static class CacheClearConsumer implements Consumer<String> {
        public WeakReference<SettingActivity> activityRef;

        public CacheClearConsumer(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(String s) throws Exception {
            // If the activity has already been collected, the cache row is not reset and no toast
            // is shown.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().mLayoutClear.setContent("0KB");
                ToastHelper.showShortToast(App.getInstance(),
                        activityRef.get().getString(R.string.cleared_picture_cache));
            }
        }
    }

    /**
     * Success handler for requestLogout. It receives the response after the local wipe has run.
     */
    public static class LogoutConsumer implements Consumer<ResultObject> {
        public WeakReference<SettingActivity> activityRef;

        public LogoutConsumer(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) throws Exception {
            // A collected activity means no logout call is made, although the local data was
            // already wiped in doOnNext.
            if (activityRef != null && activityRef.get() != null) {
                logoutFrom(activityRef.get());
            }
        }
    }

    /**
     * Static entry point that starts the account-deletion request for the given activity.
     */
    public static void startUnregisterFrom(SettingActivity activity) {
        activity.requestUnregister();
    }
}
