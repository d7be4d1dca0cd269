/*
 * Drives a multi-step real-name verification screen. On creation it loads the current user from
 * local storage, records page and entry analytics, and requests the verification progress from the
 * API. The response comes back through a weakly held consumer, which closes the loading tip and
 * hands the bean to handleVerifyProgress. That method combines the server status with locally
 * stored values to pick a step, and showStep lazily builds and caches the matching fragment,
 * updates the step indicators and then swaps the container. verifyProgress must be set before
 * showStep runs, and backPressEnabled decides whether Back asks for confirmation first.
 */
package com.evvofen.yumeng.activity;

import app.util.KvStore;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.VerifyProgressBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.BaseFragment;
import com.evvofen.yumeng.fragment.VerifyFragment;
import com.evvofen.yumeng.fragment.VerifyPublicNumberFragment;
import com.evvofen.yumeng.fragment.VerifyResultFragment;
import com.evvofen.yumeng.fragment.VerifyUserInfoFragment;
import com.evvofen.yumeng.fragment.VerifyWeChatFragment;
import com.evvofen.yumeng.widget.ReminderDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

import analytics.Analytics;

import app.citydb.CityForestStore;

import app.api.ApiService;

import app.ui.callback.ResultCallback;

public class FaceAuthenticationActivity extends BaseActivity {

    @BindView(R.id.tv_four)
    public TextView mTvFour;
    @BindView(R.id.tv_three)
    public TextView mTvThree;
    @BindView(R.id.tv_two)
    public TextView mTvTwo;
    @BindView(R.id.ll_next)
    public LinearLayout mLlNext;
    @BindView(R.id.txtTitle)
    public TextView mTxtTitle;
    public FragmentManager fragmentManager;
    public VerifyResultFragment resultFragment;
    public VerifyFragment verifyFragment;
    public VerifyWeChatFragment wechatFragment;
    public VerifyPublicNumberFragment publicNumberFragment;
    public VerifyUserInfoFragment userInfoFragment;
    /**
     * When true, Back opens the exit dialog; when false, it leaves at once. It is cleared for the
     * result statuses 1, 2 and 3 and set again for status 0.
     */
    public boolean backPressEnabled = true;
    /**
     * Holds the last fetched progress and stays null until the first successful response. Steps 1,
     * 3 and -1 read it in showStep, so calling those steps earlier throws a NullPointerException.
     */
    public VerifyProgressBean verifyProgress;
    public ReminderDialog reminderDialog;
    public UserInfo userInfo;
    /**
     * Comes from the launching intent (default 1) and is passed both to page analytics and to the
     * first-step fragment.
     */
    public int eventCode;

    public static void launch(Activity activity) {
        Intent it = new Intent(activity, FaceAuthenticationActivity.class);
        // The result returns to the caller's onActivityResult under request code 17.
        activity.startActivityForResult(it, 17);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .barColor(R.color.black)
                .keyboardMode(3)
                .navigationBarEnable(false)
                .init();
    }

    public final void showExitDialog() {
        // The dialog is built once and reused on later Back presses.
        if (reminderDialog == null) {
            reminderDialog = new ReminderDialog(this);
            reminderDialog.setTitleText(getString(R.string.are_you_sure_back));
            reminderDialog.setContent("");
            reminderDialog.setLeftText(getString(R.string.exit));
            reminderDialog.setRightText(getString(R.string.cotinue));
            reminderDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    if (position == 0) {
                        // Calls the superclass directly because calling this class's own
                        // onBackPressed would reopen the dialog instead of leaving.
                        FaceAuthenticationActivity.super.onBackPressed();
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
        reminderDialog.show();
    }

    public final void loadVerifyProgress() {
        // The tip opened here is dismissed on both paths: by ProgressConsumer on success and by
        // showError below on failure.
        showTip("");
        // The success consumer holds the activity only weakly, so a late response does not keep a
        // finished activity alive.
        Disposable disposable = ApiService.getInstance()
                .fetchVerifyProgress()
                .subscribe(new ProgressConsumer(this), new ErrorHandler("/n3/vezucfzbsvzc/ncrbtq-yrkgrcdd") {
                    @Override
                    public void showError(ForestException e) {
                        // An error with an empty or null message falls back to the generic
                        // system_error text.
                        ToastHelper.showShortToast(FaceAuthenticationActivity.this, TextUtils.isEmpty(e.getMessage())
                                ? FaceAuthenticationActivity.this.getString(R.string.system_error) : e.getMessage());
                        FaceAuthenticationActivity.this.dismissTipDialog();
                    }
                });
        // The subscription is stored in the inherited disposable container alongside the
        // activity's other subscriptions.
        this.disposable.add(disposable);
    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FaceAuthenticationActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_authentication);
        ButterKnife.bind(this);
        // The uid defaults to 0 when none is stored. The lookup may then find no user, which
        // trackVerifyEvent guards against.
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        // 追踪打点
        eventCode = getIntent().getIntExtra("eventCode", 1);
        Analytics.trackPage("\u8ba4\u8bc1\u4e2d\u5fc3", 21, eventCode);
        // Sends the "entered the page" event, since false selects the view-event names.
        trackVerifyEvent(false);
        // This must be assigned before loadVerifyProgress, because the response path ends in
        // switchFragment, which uses it.
        fragmentManager = getSupportFragmentManager();
        loadVerifyProgress();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FaceAuthenticationActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FaceAuthenticationActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FaceAuthenticationActivity", "onResume", false);
    }

    /**
     * 打点
     *
     * @param success true：认证成功，false：进入认证页面
     */
    public final void trackVerifyEvent(boolean success) {
        // With no user loaded, no event is sent.
        if (userInfo == null) return;

        // 区分新老用户打点
        if (userInfo.getIsNew() != 1) {
            // Any isNew value other than 1 counts as an existing user. For example, isNew 0 with
            // success false sends today_female_enter_verify_view.
            Analytics.onEvent(this, success ? "today_female_enter_verify_success" : "today_female_enter_verify_view");
        } else {
            Analytics.onEvent(this, success ? "today_new_female_enter_verify_success" : "today_new_female_enter_verify_view");
        }
    }

    public final void switchFragment(Fragment fragment) {
        // A null fragment, as produced by an unrecognised step, leaves the current content in
        // place.
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace removes whatever fragment is already in the container. Cached instances are
        // reused, so their state persists across switches.
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    /**
     * Stores the step first, even for -1 and for unrecognised values, because handleVerifyProgress
     * later reads "VerifySteps" to resume. The indicator circles are only ever highlighted here,
     * never reset.
     */
    public void showStep(int step) {
        //记录当前step
        KvStore.putInt("VerifySteps", step);
        BaseFragment fragment = null;
        switch (step) {
            case 1:
                if (verifyFragment == null) {
                    // imgUrl is read only when the fragment is first created, so later fetches do
                    // not change it.
                    verifyFragment = VerifyFragment.newInstance(eventCode, verifyProgress.imgUrl);
                }
                fragment = verifyFragment;
                break;
            case 2:
                // Step 2 highlights the second and third circles, and step 3 also highlights the
                // fourth. Step 4 leaves the circles as they are.
                mTvTwo.setBackgroundResource(R.drawable.shape_verify_circle);
                mTvTwo.setTextColor(getResources().getColor(R.color.white));
                mTvThree.setBackgroundResource(R.drawable.shape_verify_circle);
                mTvThree.setTextColor(getResources().getColor(R.color.white));
                if (userInfoFragment == null) {
                    userInfoFragment = VerifyUserInfoFragment.newInstance();
                }
                fragment = userInfoFragment;
                break;
            case 3:
                mTvTwo.setBackgroundResource(R.drawable.shape_verify_circle);
                mTvTwo.setTextColor(getResources().getColor(R.color.white));
                mTvThree.setBackgroundResource(R.drawable.shape_verify_circle);
                mTvThree.setTextColor(getResources().getColor(R.color.white));
                mTvFour.setBackgroundResource(R.drawable.shape_verify_circle);
                mTvFour.setTextColor(getResources().getColor(R.color.white));
                if (wechatFragment == null) {
                    wechatFragment = VerifyWeChatFragment.newInstance(verifyProgress.subscribeStatus, verifyProgress.wxQrCode);
                }
                fragment = wechatFragment;
                break;
            case 4:
                if (publicNumberFragment == null) {
                    publicNumberFragment = VerifyPublicNumberFragment.newInstance();
                }
                fragment = publicNumberFragment;
                break;
            case -1:
                if (resultFragment == null) {
                    // remark is passed only on first creation; on reuse only the status is
                    // refreshed.
                    resultFragment = VerifyResultFragment.newInstance(verifyProgress.verifyStatus, verifyProgress.remark);
                } else {
                    resultFragment.setVerifyStatus(verifyProgress.verifyStatus);
                }
                fragment = resultFragment;
                break;
            default:
                break;
        }
        // Steps -1 and 4 hide the next bar and keep the title chosen by the caller. Every other
        // step, unknown ones included, resets the title to verify_check.
        if (step == -1 || step == 4) {
            mLlNext.setVisibility(View.GONE);
        } else {
            mTxtTitle.setText(getString(R.string.verify_check));
            mLlNext.setVisibility(View.VISIBLE);
        }
        switchFragment(fragment);
    }

    public void handleVerifyProgress(VerifyProgressBean bean) {
        this.verifyProgress = bean;
        // 本地记录的状态为-1时直接进入第一步
        if (KvStore.getInt("verifyStatus", 0) == -1) {
            showStep(1);
        } else {
            // Saves the server status before branching. An unlisted status is still saved but
            // shows no step and leaves backPressEnabled unchanged.
            KvStore.putInt("verifyStatus", bean.verifyStatus);
            switch (bean.verifyStatus) {
                //实名认证状态:未认证(0), 已认证（1)
                case 1:
                    //认证成功
                    mTxtTitle.setText(getString(R.string.verify_success));
                    backPressEnabled = false;
                    showStep(-1);
                    break;
                case 0:
                    //实名认证（进度）：展示认证页面
                    backPressEnabled = true;
                    mTxtTitle.setText(getString(R.string.verify_check));
                    // The user resumes at the saved step only when an image URL exists and
                    // isVerified is non-zero; a missing saved step defaults to 2. For example,
                    // imgUrl set, isVerified 1 and a saved step of 3 lead to the WeChat step.
                    // Otherwise the flow starts at step 1.
                    if (!TextUtils.isEmpty(bean.imgUrl) && bean.isVerified != 0) {
                        showStep(KvStore.getInt("VerifySteps", 2));
                    } else {
                        showStep(1);
                    }
                    break;
                case 2:
                    //认证失败
                    backPressEnabled = false;
                    mTxtTitle.setText(getString(R.string.verify_fail));
                    showStep(-1);
                    break;
                case 3:
                    //审核中
                    mTxtTitle.setText(getString(R.string.reviewing));
                    backPressEnabled = false;
                    showStep(-1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FaceAuthenticationActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FaceAuthenticationActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FaceAuthenticationActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FaceAuthenticationActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FaceAuthenticationActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Goes through onBackPressed so the back button follows the same confirmation rule
                // as the system Back key.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Being static, this class carries no implicit reference to the activity; only the weak
     * reference below points to it.
     */
    public static class ProgressConsumer implements Consumer<VerifyProgressBean> {
        public WeakReference<FaceAuthenticationActivity> activityRef;

        public ProgressConsumer(FaceAuthenticationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(VerifyProgressBean bean) throws Exception {
            // If the activity has already been garbage-collected, the result is dropped without
            // touching any UI.
            if (activityRef == null || activityRef.get() == null) return;
            FaceAuthenticationActivity activity = activityRef.get();
            // Closes the loading tip before the progress handling switches fragments.
            activity.dismissTipDialog();
            activity.handleVerifyProgress(bean);
        }
    }
}
