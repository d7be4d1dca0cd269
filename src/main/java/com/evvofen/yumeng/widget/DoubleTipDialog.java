/*
 * A confirm/cancel dialog with a title and a tip line. Both buttons share one single-click
 * listener that closes the dialog and then calls the matching Listener method. show and dismiss
 * act only while the activity is not finishing and only when that changes the showing state. Size
 * and vertical offset come from dimension resources.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;

import app.ui.callback.SingleClickListener;

/**
 * 通用对话框
 * 包含标题和一个提示
 */
public class DoubleTipDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.cancel)
    public TextView mCancel;
    @BindView(R.id.confirm)
    public TextView mConfirm;

    public Activity activity;
    public View contentView;
    public Listener listener;

    public DoubleTipDialog(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_with_tip, null);
        }
        ButterKnife.bind(this, contentView);
        // One listener serves both buttons. Any view other than confirm counts as cancel.
        // setListener must be called before either button is clicked.
        SingleClickListener singleClickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The dialog is closed before the callback runs, so the callback may show another
                // dialog.
                dismiss();
                if (view.getId() == R.id.confirm) {
                    listener.onConfirm();
                } else {
                    listener.cancel();
                }
            }
        };
        this.mCancel.setOnClickListener(singleClickListener);
        this.mConfirm.setOnClickListener(singleClickListener);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Resources resources = getContext().getResources();
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        layoutParams.width = (int) resources.getDimension(R.dimen.dialog_with_tip_width);
        layoutParams.height = (int) resources.getDimension(R.dimen.dialog_with_tip_height);
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // Does nothing if the dialog is already hidden or the activity is finishing.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Resources resources = getContext().getResources();
        int offward = (int) resources.getDimension(R.dimen.dialog_location_offward);
        // A negative y shifts the dialog up by dialog_location_offward from its normal position.
        layoutParams.y = -offward;
        // Calling show while already showing, or after the activity starts finishing, is ignored.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    public void setTitleText(String title) {
        this.mTvTitle.setText(title);
    }

    public void setTipText(String tip) {
        this.mTvTip.setText(tip);
    }

    public interface Listener {
        void onConfirm();

        void cancel();
    }

}
