/*
 * Fixed-width dialog showing an avatar and a count-based label, with confirm and cancel buttons.
 * The constructor inflates and binds its own layout. show(String, int, OnClickListener) fills in
 * the content and stores the callback that a confirm tap runs after the dialog is dismissed.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;

public class PayVideoDialog extends Dialog {
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.confirm)
    public TextView mConfirm;

    public Activity activity;
    public View.OnClickListener confirmListener;

    public PayVideoDialog(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity= activity;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_detail_account_pay, null);
        ButterKnife.bind(this, view);

        // Outside taps do not close it; only the two buttons do.
        setCanceledOnTouchOutside(false);
        setContentView(view);

        Window window = getWindow();
        // Without a window the width stays at the theme default.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is fixed at 280dp converted to pixels for the current screen.
        lp.width = DisplayUtils.dp2px(280);
        window.setAttributes(lp);
    }

    public void show(String avatar, int count, View.OnClickListener confirm) {
        confirmListener = confirm;
        Glide.with(activity).load(avatar).apply(ImageLoader.defaultAvatarOptions()).into(mIvHead);
        // The count fills the format placeholder in unlock_pay_count_tip1.
        mConfirm.setText(String.format(App.getInstance().getString(R.string.unlock_pay_count_tip1), count));
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The dialog is dismissed before the callback runs; with a null callback confirm
                // simply closes it.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                break;
        }
    }
}
