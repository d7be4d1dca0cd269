/*
 * Lets the user change their password through three input fields, a back icon and a save button,
 * all routed to onViewClicked. Save reads the three fields and runs validatePasswords, and only if
 * that passes does it send changePassword. The response goes to ChangePasswordCallback, which
 * toasts success and closes the screen; a request failure toasts an error and leaves the screen
 * open.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;

import errors.ErrorHandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.EditItemView;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

import app.api.ApiService;

import io.reactivex.disposables.Disposable;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.original_pwd)
    public EditItemView mOriginalPwd;
    @BindView(R.id.new_pwd)
    public EditItemView mNewPwd;
    @BindView(R.id.confirm_pwd)
    public EditItemView mConfirmPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChangePasswordActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come before the title and back icon are set, because those fields are null
        // until then.
        ButterKnife.bind(this);
        mTxtTitle.setText(getString(R.string.set_change_set));
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChangePasswordActivity", "onCreate", false);
    }

    /**
     * Both the back icon and the save button land here, and the view id picks the action.
     */
    @OnClick({R.id.iv_image, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.btn_save:
                String originalPwd = mOriginalPwd.getText();
                String newPwd = mNewPwd.getText();
                String confirmPwd = mConfirmPwd.getText();

                // validatePasswords shows its own toast when it fails, so returning here just
                // keeps the user on the form.
                if (!validatePasswords(originalPwd, newPwd, confirmPwd)) {
                    return;
                }

                changePassword(originalPwd, newPwd, confirmPwd);
                break;
            default:
                break;
        }
    }

    public final void changePassword(String originalPwd, String newPwd, String confirmPwd) {
        // The three strings are sent as entered, after a leading 0.
        Disposable disposable = ApiService.getInstance().changePassword(0, originalPwd, newPwd, confirmPwd)
                .subscribe(new ChangePasswordCallback(this), new ErrorHandler("/n3/edcr/suvfgc-yvddaw") {
                    @Override
                    public void showError(ForestException e) {
                        // Uses the server's message when there is one, and falls back to
                        // modify_password_error when it is null or empty.
                        String errorMsg = e.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(errorMsg) ? getString(R.string.modify_password_error) : errorMsg);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * The weak reference lets the activity be collected while the request is pending.
     */
    public static class ChangePasswordCallback implements Consumer<ResultObject> {
        public WeakReference<ChangePasswordActivity> activityRef;

        public ChangePasswordCallback(ChangePasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            // The toast uses the application context, so it appears even if the activity has been
            // collected; finish runs only when the reference still resolves.
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.modify_password_success));
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }
    }

    /**
     * Checks run in order and the first failure toasts and returns false: empty current password,
     * empty new password, empty confirmation, new password length outside 6 to 16, then a
     * mismatch. New "abc12" with confirmation "xyz" fails on length (5) before the mismatch check,
     * while "abcdef" with "abcdeg" fails on the mismatch.
     */
    public final boolean validatePasswords(String originalPwd, String newPwd, String confirmPwd) {
        if (TextUtils.isEmpty(originalPwd)) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.enter_current_password));
            return false;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.enter_new_password));
            return false;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.enter_confirm_password));
            return false;
        }
        // The bounds are inclusive, so 6 and 16 characters pass and 5 and 17 fail; the current
        // password has no length rule.
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.password_rule_tip));
            return false;
        }
        if (!newPwd.equals(confirmPwd)) {
            ToastHelper.showShortToast(getApplicationContext(), getString(R.string.two_password_not_match));
            return false;
        }
        return true;
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChangePasswordActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChangePasswordActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChangePasswordActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChangePasswordActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChangePasswordActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChangePasswordActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ChangePasswordActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
