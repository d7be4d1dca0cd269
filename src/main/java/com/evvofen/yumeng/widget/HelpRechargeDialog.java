/*
 * Lets the user type a phone number, resolve it to a user id through ApiService, and then either
 * recharge for that id or invite someone instead, with the choice reported through
 * RechargeListener. verifiedUid is the shared state: it is 0 until a check succeeds. Any edit to
 * the number and every show reset it to 0, so confirm only works for the number currently typed
 * and checked. setListener must be called before the confirm or invite buttons are clicked.
 */
package com.evvofen.yumeng.widget;

import app.api.ApiService;
import app.ui.BaseDialog;
import app.util.ToastHelper;
import errors.ErrorHandler;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.exception.ForestException;

public class HelpRechargeDialog extends BaseDialog {
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.tv_info)
    public TextView mTvInfo;
    @BindView(R.id.bt_confirm)
    public Button mBtConfirm;

    /**
     * Zero means no verified number. onCheckResult sets it, and text edits and show reset it.
     */
    public long verifiedUid = 0;
    public RechargeListener listener;

    public HelpRechargeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_help_recharge;
    }

    @Override
    public void initViews() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit invalidates the previous check: it clears the id, hides the result text
                // and greys the confirm button.
                verifiedUid = 0;
                mTvInfo.setVisibility(View.GONE);
                mBtConfirm.setBackgroundResource(R.drawable.shape_btn_gray_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Invoked through the debounced listeners set up in the binding class, so only these four ids
     * reach this switch.
     */
    @OnClick({R.id.bt_confirm, R.id.tv_check, R.id.bt_invite, R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                checkPhone();
                break;
            case R.id.bt_confirm:
                // Blocks confirm until a check has returned a non-zero uid for the current text.
                if (verifiedUid == 0) {
                    ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.please_check_phone_number_first));
                    return;
                }
                listener.onRecharge(verifiedUid);
                dismiss();
                break;
            case R.id.bt_invite:
                listener.onInvite();
                dismiss();
                break;
            case R.id.iv_cancel:

                dismiss();
                break;
            default:
                break;
        }
    }




    /**
     * Trims the input, rejects it when empty, and rejects it when shorter than 11 characters. A
     * 10-character entry fails and 11 or more pass, with no digit check. It then shows the
     * identifying message and requests the uid. A success reply goes to onCheckResult. A failure
     * shows the exception's message, or the generic check_fail text when that message is empty,
     * and greys the button.
     */
    public final void checkPhone() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.please_enter_ta_phone_number));
            return;
        }
        if (phone.length() < 11) {
            ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.please_enter_correct_phone));
            return;
        }
        mTvInfo.setVisibility(View.VISIBLE);
        mTvInfo.setText(App.getInstance().getString(R.string.number_identifying));
        mTvInfo.setTextColor(ContextCompat.getColor(activity, R.color.color_FF5A68));
        ApiService.getInstance().fetchPhoneUid(phone)
                .subscribe(uid -> {
                            // A reply for a number that has since been edited is ignored.
                            if (phone.equals(mEtPhone.getText().toString().trim())) {
                                onCheckResult(uid);
                            }
                        },
                        new ErrorHandler("/n3/rcgbdzcr/sucsp-rcgbdzcr") {
                    @Override
                    public void showError(ForestException exception) {
                        mTvInfo.setText(TextUtils.isEmpty(exception.getMessage()) ? App.getInstance().getString(R.string.check_fail) : exception.getMessage());
                        mTvInfo.setTextColor(ContextCompat.getColor(activity, R.color.color_FF5A68));
                        mBtConfirm.setBackgroundResource(R.drawable.shape_btn_gray_bg);
                    }
                }
                );
    }

    /**
     * A uid of 0 means the number has no account: the red unregistered text is shown and the
     * button stays grey. Any other value turns the button orange and the text green. verifiedUid
     * takes the value either way, so a 0 result keeps confirm blocked.
     */
    private void onCheckResult(Long uid) throws Exception {
        verifiedUid = uid;
        if (uid != 0) {
            mTvInfo.setText(App.getInstance().getString(R.string.number_identify_success));
            mBtConfirm.setBackgroundResource(R.drawable.selector_btn_ripple_orange_round);
            mBtConfirm.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            mTvInfo.setTextColor(ContextCompat.getColor(activity, R.color.color_4CD84C));
        } else {
            mTvInfo.setText(App.getInstance().getString(R.string.this_number_unregister));
            mTvInfo.setTextColor(ContextCompat.getColor(activity, R.color.color_FF5A68));
            mBtConfirm.setBackgroundResource(R.drawable.shape_btn_gray_bg);
        }
    }

    @Override
    public void show() {
        // Null checks are needed because the fields are null until the views are bound; resetting
        // here makes each show start with an empty, unchecked form.
        if (mTvInfo != null) mTvInfo.setVisibility(View.GONE);
        if (mEtPhone != null) mEtPhone.setText("");
        if (mBtConfirm != null) mBtConfirm.setBackgroundResource(R.drawable.shape_btn_gray_bg);
        verifiedUid = 0;
        super.show();
    }

    public void setListener(RechargeListener listener) {
        this.listener = listener;
    }

    /**
     * onRecharge receives the verified non-zero uid; the dialog dismisses itself right after
     * either callback returns.
     */
    public interface RechargeListener {
        void onRecharge(long uid);
        void onInvite();
    }
}
