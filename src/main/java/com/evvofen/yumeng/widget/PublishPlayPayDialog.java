/*
 * Bottom-anchored, full-width dialog that shows an amount and a balance, with back, confirm and
 * recharge buttons. Each of these clicks notifies an optional PayActionListener and then dismisses
 * the dialog. show and dismiss do nothing while the owning activity is finishing, and ButterKnife
 * fills the two text fields during construction.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;

public class PublishPlayPayDialog extends Dialog {
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_balance)
    public TextView tvAalance;

    public Activity activity;
    public PayActionListener listener;

    public PublishPlayPayDialog(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        setContentView(R.layout.dialog_publish_play_pay);
        // Must follow setContentView so the bound views exist in the window.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void updateAmount(String amount, String balance) {
        tvAmount.setText(amount);
        // Balance text is the balance1 string with the given value appended, e.g. prefix followed
        // by "12".
        tvAalance.setText(activity.getString(R.string.balance1) + balance);
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing or destroyed activity can fail with a window token
        // error, and the isShowing check keeps a repeat call from doing anything.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    public void setListener(PayActionListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.iv_back, R.id.confirm, R.id.fl_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (listener != null) {
                    listener.onBack();
                }
                break;
            case R.id.confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.fl_recharge:
                if (listener != null) {
                    listener.onRecharge();
                }
                break;
            default:
                break;
        }
        // Runs after any of the three clicks even when no listener is set; a listener that already
        // dismissed is harmless since dismiss checks isShowing.
        dismiss();
    }

    public interface PayActionListener {
        void onBack();

        void onConfirm();

        void onRecharge();
    }
}
