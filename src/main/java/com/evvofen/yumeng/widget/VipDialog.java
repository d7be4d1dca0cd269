/*
 * Shows a 291dp-wide dialog inflated from dialog_vip, whose cancel and confirm buttons both just
 * dismiss it; callers may change the background image and the confirm text. The views are bound
 * with ButterKnife in the constructor, so the setters work right after construction. Touches
 * outside the dialog do not close it.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;

import app.ui.callback.SingleClickListener;
import app.util.DisplayUtils;

public class VipDialog extends Dialog {

    public Activity activity;
    @BindView(R.id.cancel)
    public ImageView mCancel;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.confirm)
    public Button mConfirm;

    public VipDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;

        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_vip, null);
        setContentView(v);
        ButterKnife.bind(this, v);

        SingleClickListener dismissListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                VipDialog.this.dismiss();
            }
        };
        mCancel.setOnClickListener(dismissListener);
        mConfirm.setOnClickListener(dismissListener);

        setCanceledOnTouchOutside(false);

        // 设置宽度
        Window window = getWindow();
        // Without a window, the width is left as the theme sets it; this return comes last, so
        // nothing else is skipped.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.dp2px(291.0F);
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Dismissal is skipped while the host activity is finishing or the dialog is not showing,
        // so calling dismiss then has no effect.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    public void setBackgroundImage(int ResourceId) {
        mIvBg.setImageResource(ResourceId);
    }

    public void setConfirmText(String title) {
        mConfirm.setText(title);
    }
}
