/*
 * Shows the verification center screen. It marks the real-person button as done when the stored
 * user or a returned face check says so, and it loads authentication info from the server to show
 * the goddess state. Goddess taps lead to a toast, a result dialog or a submission form. Network
 * results come back through two static consumers that hold the activity only weakly and write into
 * its authenticateInfo and goddessState fields, which the click handler and dialogs then read.
 * After a submission succeeds, the shown state is set to reviewing (0) locally without reloading.
 */
package com.evvofen.yumeng.activity;

import analytics.Analytics;

import app.api.ApiService;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import io.reactivex.functions.Consumer;

import app.citydb.CityForestStore;

import app.util.KvStore;
import app.util.ToastHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.AuthenticateInfo;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.GoddessDialog;
import com.evvofen.yumeng.widget.VerifyResultDialog;

import java.lang.ref.WeakReference;

public class VerifyActivity extends BaseActivity {
    @BindView(R.id.tv_real)
    public TextView mTvReal;
    @BindView(R.id.tv_goddess)
    public TextView mTvGoddess;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;

    /**
     * Read from the launching intent extra "eventCode", defaulting to 1 when absent, and passed
     * only to the page analytics event.
     */
    public int eventCode;
    public UserInfo userInfo;
    public AuthenticateInfo authenticateInfo;
    public VerifyResultDialog resultDialog;
    public GoddessDialog goddessDialog;
    /**
     * Last isGoddess value from the server, handed to the goddess dialog when that dialog is first
     * created.
     */
    public int goddessState;
    /**
     * Set once the face check returns successfully on this screen.
     */
    private boolean faceVerified;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_new);
        ButterKnife.bind(VerifyActivity.this);
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTxtTitle.setText(getString(R.string.verify_title));
        // The current user is looked up by the uid stored in KvStore, with 0 used when none is
        // stored; a null result leaves the real-person button enabled.
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid",0L));
        // Any verify status other than 0 counts as already verified, so the button is disabled and
        // greyed before any network call.
        if (userInfo != null && userInfo.getVerifyStatus() != 0) {
            mTvReal.setText(getString(R.string.verified));
            mTvReal.setEnabled(false);
            mTvReal.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            mTvReal.setBackgroundResource(R.drawable.shape_goddess_verify_bg);
        }
        // The result arrives later on AuthenticateInfoConsumer, so authenticateInfo stays null
        // until then and the click handler treats it as missing.
        loadAuthenticateInfo();
        eventCode = getIntent().getIntExtra("eventCode",1);
        Analytics.trackPageEvent("认证中心",21,eventCode);
        // Passing false selects the view variant of the event names rather than the success
        // variant.
        trackVerifyEvent(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick({R.id.btn_back, R.id.tv_real, R.id.tv_goddess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_real:  //真人认证
                FaceAuthenticationActivity.launch(this);
                break;

            case R.id.tv_goddess:   //女神认证
                // Real-person verification counts as done if either the face check succeeded on
                // this screen or the stored status is non-zero. Without it the tap only explains
                // why and shows the result dialog, with server audit text taking priority over the
                // built-in tip.
                if (!faceVerified && (userInfo == null || userInfo.getVerifyStatus() == 0)) {//未认证真人
                    if (authenticateInfo != null
                            && !TextUtils.isEmpty(authenticateInfo.getAuditContent())) {
                        ToastHelper.showShortToast(this, authenticateInfo.getAuditContent());
                    }else {
                        ToastHelper.showShortToast(this, getString(R.string.can_not_goddess_verify_tip));
                    }
                    showResultDialog();
                } else {
                    // With verification done, isGoddess 0 only toasts and -1 toasts and shows the
                    // result dialog. Any other value, or info not yet loaded, opens the submission
                    // form; for example a null authenticateInfo goes straight to
                    // showGoddessDialog.
                    if (authenticateInfo != null && authenticateInfo.getIsGoddess() == 0) {
                        // 女神审核中
                        ToastHelper.showShortToast(this, getString(R.string.goddess_reviewing_tip));
                    } else if (authenticateInfo != null && authenticateInfo.getIsGoddess() == -1) {
                        // 形象不符
                        ToastHelper.showShortToast(this, getString(R.string.goddess_not_match_tip));
                        showResultDialog();
                    } else {
                        showGoddessDialog();
                    }
                }
                break;

        }
    }

    /**
     * Maps the server's isGoddess code to the label. -1 and 3 invite a try, 0 shows reviewing, 1
     * disables the button as done, and 2 shows failure but leaves it tappable; any other code
     * leaves the view unchanged.
     */
    public final void showGoddessStatus(int status) {
        switch (status) {
            case -1:// 失败
            case 3:
                mTvGoddess.setText(R.string.verify_goddess_go);
                mTvGoddess.setTextColor(ContextCompat.getColor(this, R.color.color_44E1CF));
                break;
            case 0:// 审核中
                mTvGoddess.setText(getString(R.string.reviewing));
                mTvGoddess.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                break;
            case 1:// 成功
                mTvGoddess.setText(getString(R.string.goddess_verify_success));
                mTvGoddess.setEnabled(false);
                mTvGoddess.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                mTvGoddess.setBackgroundResource(R.drawable.shape_goddess_verify_bg);
                break;
            case 2:
                mTvGoddess.setText(getString(R.string.goddess_verify_failed));
                mTvGoddess.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                mTvGoddess.setBackgroundResource(R.drawable.shape_goddess_verify_bg);
                break;
        }
    }

    /**
     * Shows a tip dialog, then requests the info. Success is handled by AuthenticateInfoConsumer;
     * failure closes the tip and toasts the error message, or a fallback when that message is
     * empty. The subscription is kept in the inherited disposable container.
     */
    public final void loadAuthenticateInfo() {
        showTip(null);
        Disposable subscription = ApiService.getInstance().fetchAuthenticateInfo()
                .subscribe(new AuthenticateInfoConsumer(VerifyActivity.this),
                        new ErrorHandler("/n3/vezucfzbsvzc/vezucfzbsvzc-wczvbjd") {
                            @Override
                            public void showError(ForestException e) {
                                dismissTipDialog();
                                String msg = e.getMessage();
                                ToastHelper.showShortToast(App.getInstance(),
                                        TextUtils.isEmpty(msg) ? getString(R.string.get_verify_detail_error) : msg);
                            }
                        });
        disposable.add(subscription);
    }

    /**
     * Sends the reason typed in the goddess form. On success ResultConsumer marks the state as
     * reviewing; on failure the error message, or a commit fallback when it is empty, is toasted.
     */
    public final void commitGoddess(String reason) {
        Disposable subscription = ApiService.getInstance().fetchSimpleStatus(reason, null, null)
                .subscribe(new ResultConsumer(VerifyActivity.this),
                        new ErrorHandler("/n3/edcr/vyyjq-gkwwcdd") {
                            @Override
                            public void showError(ForestException e) {
                                ToastHelper.showShortToast(App.getInstance(),
                                        TextUtils.isEmpty(e.getMessage()) ? getString(R.string.commit_error) : e.getMessage());
                            }
                        });
        disposable.add(subscription);
    }

    /**
     * 埋点，区分新用户与老用户
     */
    public final void trackVerifyEvent(boolean isSuccess) {
        // An unknown user, or one whose isNew flag is anything but 1, gets the plain event names;
        // isNew 1 gets the new_female names.
        if (userInfo == null || userInfo.getIsNew() != 1) {
            Analytics.trackEvent(this,
                    isSuccess  ? "today_female_enter_verify_success" : "today_female_enter_verify_view"
            );
        } else {
            Analytics.trackEvent(this,
                    isSuccess ? "today_new_female_enter_verify_success" : "today_new_female_enter_verify_view"
            );
        }

    }

    /**
     * 女神认证 form
     */
    public final void showGoddessDialog() {
        // The dialog and its listener are created once, and goddessState is read only at that
        // moment, so a later reload does not reach an existing dialog.
        if (goddessDialog == null) {
            goddessDialog = new GoddessDialog(this);
            goddessDialog.setConfirmListener(goddessState, reason -> commitGoddess(reason));
        }
        goddessDialog.show();
    }

    /**
     * 女神认证结果提示
     */
    public final void showResultDialog() {
        // The dialog is built once and reused; only its text is refreshed on each call, preferring
        // the server's confirm text.
        if (resultDialog == null) {
            resultDialog = new VerifyResultDialog(this);
            resultDialog.setContentGravity(Gravity.START);
        }
        String hintText;
        if (authenticateInfo != null && !TextUtils.isEmpty(authenticateInfo.getGoddessConfirmTxt())) {
            hintText = authenticateInfo.getGoddessConfirmTxt();
        } else {
            hintText = getString(R.string.goddess_dialog_hint);
        }
        resultDialog.showResult(0, getString(R.string.goddess_dialog_title), hintText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancel, leaves the screen unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // userInfo keeps its earlier verify status, so the goddess tap logic reads faceVerified
        // as well.
        if (17 == requestCode) {
            // Only request code 17 is acted on here; the button gets the same disabled look as in
            // onCreate but a different grey.
            faceVerified = true;
            mTvReal.setText(getString(R.string.verified));
            mTvReal.setEnabled(false);
            mTvReal.setTextColor(ContextCompat.getColor(this, R.color.color_C8C8CC));
            mTvReal.setBackgroundResource(R.drawable.shape_goddess_verify_bg);
        }
    }

    /**
     * Static with a weak reference so the pending request does not hold the activity strongly;
     * once the activity is collected the result is dropped.
     */
    public static class AuthenticateInfoConsumer implements Consumer<AuthenticateInfo> {
        public WeakReference<VerifyActivity> activityRef;

        public AuthenticateInfoConsumer(VerifyActivity statusInfoActivity) {
            this.activityRef = new WeakReference<>(statusInfoActivity);
        }

        @Override
        public void accept(AuthenticateInfo info) {
            if (activityRef == null || activityRef.get() == null) return;
            VerifyActivity activity = activityRef.get();
            activity.dismissTipDialog();
            // The field, goddessState and the label all come from the same isGoddess value,
            // keeping the click logic and the shown state in step.
            activity.authenticateInfo = info;
            activity.goddessState = info.getIsGoddess();
            activity.showGoddessStatus(info.getIsGoddess());

        }
    }

    /**
     * Handles a successful commit without refetching: setting the local isGoddess to 0 makes the
     * next tap toast reviewing instead of reopening the form.
     */
    public static class ResultConsumer implements Consumer<ResultObject> {
        public WeakReference<VerifyActivity> activityRef;

        public ResultConsumer(VerifyActivity statusInfoActivity) {
            this.activityRef = new WeakReference<>(statusInfoActivity);
        }

        @Override
        public void accept(ResultObject resultObject) throws Exception {
            if (activityRef == null || activityRef.get() == null) return;
            VerifyActivity activity = activityRef.get();
            // authenticateInfo can still be null if the form was opened before info loaded; the
            // label is set to reviewing either way.
            if (activity.authenticateInfo != null) {
                activity.authenticateInfo.setIsGoddess(0);
            }
            activity.showGoddessStatus(0);
        }
    }
}
