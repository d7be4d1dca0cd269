/*
 * Shows a non-cancelable, fixed-width dialog with a text input. The confirm button hands the typed
 * text to a registered ConfirmListener and then closes the dialog, while the cancel button only
 * closes it. Button clicks arrive through ButterKnife's @OnClick binding, and show and dismiss are
 * ignored while the owning activity is finishing or destroyed.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;

public class GoddessDialog extends Dialog {

    @BindView(R.id.et_input)
    public EditText mEtInput;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.confirm)
    public Button mConfirm;

    public Activity mActivity;
    public ConfirmListener confirmListener;

    public GoddessDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        mActivity = activity;
        View mRootView = LayoutInflater.from(activity).inflate(R.layout.dialog_goddess, null);
        setContentView(mRootView);
        ButterKnife.bind(this, mRootView);
        // Back presses and outside touches no longer close the dialog, so the cancel and confirm
        // buttons are the only way out.
        setCancelable(false);
        Window dialogWindow = getWindow();
        if (dialogWindow == null){
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.dp2px(280.0F);
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void dismiss() {
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && isShowing()){
            super.dismiss();
        }
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // With no listener set, confirm behaves like cancel. The listener receives the
                // input as a plain String, taken before dismiss runs.
                if (confirmListener != null) {
                    confirmListener.onConfirm(mEtInput.getText().toString());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && !isShowing()){
            super.show();
        }
    }

    /**
     * Only the listener is stored, and a later call replaces the earlier one.
     */
    public void setConfirmListener(int giftNumber,ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm(String targetId);
    }
}
