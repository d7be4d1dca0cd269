/*
 * Runs the gender step of registration. The user switches between two gender images, confirms in a
 * dialog, and then either submits default profile data or moves on to PerfectInfoActivity. The
 * gender field is the shared state: the two buttons set it to 0 or 1, and confirmListener reads it
 * to choose a path. A successful submit reaches UserInfoConsumer, which opens
 * InvitationCodeActivity. The on-screen back button and the system back key both open a dialog
 * that clears login info and restarts one-click login.
 */
package com.evvofen.yumeng.activity;

import app.util.KvStore;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.AnimRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.MainDialog;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

import io.reactivex.functions.Consumer;

import analytics.Analytics;

import app.core.OneClickLoginManager;

import app.api.ApiService;

import app.ui.callback.ResultCallback;

import app.im.helper.NimHelper;

public class ChooseGenderActivity extends BaseActivity {
    @BindView(R.id.iv_male)
    public ImageView mIvMale;
    @BindView(R.id.iv_female)
    public ImageView mIvFemale;
    @BindView(R.id.iv_clickMale)
    public ImageView mIvClickMale;
    @BindView(R.id.iv_clickFemale)
    public ImageView mIvClickFemale;

    /**
     * Selected gender: 0 at start (matching initView) and after a tap on the male button, 1 after
     * a tap on the female button.
     */
    public int gender = 0;
    //退出对话框
    public MainDialog backDialog;
    //确认对话框
    public MainDialog affirmDialog;
    public ResultCallback confirmListener = new ResultCallback() {
        @Override
        public void onItemSelected(int position) {
            // For 0 the default profile is submitted straight away. For 1 the value is passed to
            // PerfectInfoActivity as the "gender" extra and no request is sent from here.
            if (gender == 0) {
                submitGender();
            } else {
                Intent intent = new Intent(ChooseGenderActivity.this, PerfectInfoActivity.class);
                intent.putExtra("gender", gender);
                startActivity(intent);
            }
        }

        @Override
        public void cancel() {

        }
    };

    public final void initView() {
        // Marks the male button as selected so the UI agrees with the initial gender of 0.
        mIvClickMale.setSelected(true);
        mIvClickFemale.setSelected(false);
    }

    /**
     * 提交性别等默认资料
     */
    public final void submitGender() {
        // Shows the base class's tip dialog with empty text. When that dialog exists it is made
        // non-cancelable, so the user can't dismiss it while the request is pending.
        showTip("");
        if (tipDialog != null) {
            tipDialog.setCancelable(false);
        }
        // Falls back to 0 when no uid is stored. The uid becomes the default nickname, so uid
        // 12345 gives the nickname "12345".
        long uid = KvStore.getLong("uid", 0L);
        // Keys are kept in String order, so the map iterates as age, avatar, blurAvatar, gender,
        // nickname, shareUid, tag.
        TreeMap<String, Object> requestParams = new TreeMap<>(String::compareTo);
        requestParams.put("gender", gender);
        requestParams.put("age", 0);
        requestParams.put("nickname", "" + uid);
        requestParams.put("avatar", "public/default-head.png");
        requestParams.put("blurAvatar", "public/default-head.png");
        requestParams.put("tag", getString(R.string.no_specific_preference));
        // shareUid is read from a static field on MainActivity at the moment of submitting.
        requestParams.put("shareUid", MainActivity.extraValue);

        // Success goes to UserInfoConsumer, which holds this activity only weakly. Failure goes to
        // the ErrorHandler subclass below.
        Disposable disposable = ApiService.getInstance()
                .updateUserLocation(requestParams)
                .subscribe(new UserInfoConsumer(this), new ErrorHandler("/n3/edcr/sklyjczc") {
                    @Override
                    public void showError(ForestException e) {
                        dismissTipDialog();
                        final String msg = e.getMessage();
                        // Uses the exception message when it is non-empty, otherwise the generic
                        // failure string.
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(
                                msg) ? getString(R.string.failed_to_improve_information) : msg);
                    }
                });
        // Adds the subscription to the base class's compositeDisposable along with its other
        // subscriptions.
        compositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChooseGenderActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_gender);
        ButterKnife.bind(this);
        initView();
        Analytics.trackPageView(this, "perfect_info_view_one");
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChooseGenderActivity", "onCreate", false);
    }

    @OnClick({R.id.iv_clickMale, R.id.iv_clickFemale, R.id.back, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                showBackDialog();
                break;
            case R.id.iv_clickMale://点击图片
                // Tapping the already-selected button does nothing, so no duplicate analytics
                // event is sent and no animation restarts.
                if (gender == 0) {
                    return;
                }
                Analytics.trackEvent("注册完善资料页1-性别选择-男性", 1506);
                gender = 0;
                mIvClickFemale.setSelected(false);
                mIvClickMale.setSelected(true);
                // The entering image is made visible before it animates so that it is drawn while
                // animating in. The exiting image is hidden only when its own animation ends.
                mIvMale.setVisibility(View.VISIBLE);
                animateVisibility(mIvMale, View.VISIBLE, R.anim.anim_enter_choose_gender);
                animateVisibility(mIvFemale, View.GONE, R.anim.anim_exit_choose_gender);
                break;
            case R.id.iv_clickFemale:
                if (gender == 1) {
                    return;
                }
                Analytics.trackEvent("注册完善资料页1-性别选择-女性", 1507);
                gender = 1;
                mIvClickFemale.setSelected(true);
                mIvClickMale.setSelected(false);
                mIvFemale.setVisibility(View.VISIBLE);
                animateVisibility(mIvFemale, View.VISIBLE, R.anim.anim_enter_choose_gender);
                animateVisibility(mIvMale, View.GONE, R.anim.anim_exit_choose_gender);
                break;
            case R.id.confirm://确认
                showConfirmDialog();
                break;
        }
    }

    public final void showBackDialog() {
        Analytics.trackEvent("注册完善资料页1-返回", 1509);
        // Created once and then reused. The isShowing check below stops a second tap from showing
        // the dialog twice.
        if (backDialog == null) {
            backDialog = new MainDialog(this);
            backDialog.showTitle(getString(R.string.choose_gender_back_title));
            backDialog.showContent(getString(R.string.choose_gender_back_content));
            backDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    Analytics.trackEvent("注册完善资料页1-返回-确认退出", 1510);
                    // Login info is cleared before one-click login starts, so the new login
                    // doesn't begin with the old stored session.
                    KvStore.clearLoginInfo();
                    OneClickLoginManager.getInstance().startOneClickLogin(ChooseGenderActivity.this);
                }

                @Override
                public void cancel() {

                }
            });
        }

        if (backDialog.isShowing()) {
            return;
        }
        backDialog.show();
    }

    public final void showConfirmDialog() {
        // Built lazily like backDialog; confirmListener decides what happens on confirm.
        if (affirmDialog == null) {
            affirmDialog = new MainDialog(this);
            affirmDialog.showTitle(getString(R.string.choose_gender_affirm_title));
            String tip = getString(R.string.choose_gender_affirm_content);
            affirmDialog.showTip(tip);
            affirmDialog.setListener(confirmListener);
        }

        if (affirmDialog.isShowing()) {
            return;
        }
        affirmDialog.show();
    }

    public final void animateVisibility(final ImageView imageView, final int visibility, @AnimRes int resId) {
        // Cancels any animation still running on this view, for example when the user taps quickly
        // between the two buttons.
        imageView.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(this, resId);
        imageView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is applied only at the end, so an exiting image stays on screen until
                // it has finished animating out.
                imageView.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Success handler for submitGender. It is static and uses a WeakReference so the pending
     * request does not keep the activity alive.
     */
    public static class UserInfoConsumer implements Consumer<UserInfo> {
        public WeakReference<ChooseGenderActivity> activityRef;

        public UserInfoConsumer(ChooseGenderActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(UserInfo userInfo) {
            // Runs even when the activity is gone, so the saved user info always reaches
            // NimHelper.
            NimHelper.onUserInfoSaved(userInfo);
            if (activityRef != null && null != activityRef.get()) {
                ChooseGenderActivity activity = activityRef.get();
                activity.dismissTipDialog();
                // Opens InvitationCodeActivity, then calls App.finishActivitiesExcept with this
                // activity and MainActivity.class.
                InvitationCodeActivity.Launcher.start(activity);
                App.finishActivitiesExcept(activity, MainActivity.class);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: back never closes the screen directly and only
        // opens the exit dialog.
        showBackDialog();
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChooseGenderActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChooseGenderActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChooseGenderActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChooseGenderActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChooseGenderActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChooseGenderActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChooseGenderActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
