/*
 * Shows a fixed-width dialog describing a user's verification status. The constructor inflates the
 * layout, binds its views through ButterKnife and wires the confirm button; the caller then fills
 * the content with setUserInfo and calls show. Level 1 selects the goddess icon, label, colour and
 * tip, and any other level selects the verified-person variant, whose tip text carries an inline
 * icon. Both show and dismiss check the owning activity first, so calls made while it is finishing
 * or destroyed are ignored. The confirm button only closes the dialog.
 */
package com.evvofen.yumeng.widget;

import app.ui.CenteredImageSpan;
import app.util.DisplayUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;

public class FemaleStatusDialog extends Dialog {

    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.iv_verify)
    public ImageView mIvVerify;
    @BindView(R.id.tv_verify)
    public TextView mTvVerify;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.confirm)
    public TextView mTvConfirm;


    /**
     * Kept so that show, dismiss and setUserInfo can check the activity's lifecycle and load
     * images and colours against it.
     */
    public Activity mActivity;

    public FemaleStatusDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        mActivity = activity;
        View mRootView = LayoutInflater.from(activity).inflate(R.layout.dialog_female_status, null);
        setContentView(mRootView);
        // Fills the @BindView fields, which are null before this line, so the confirm listener
        // below must be attached after it.
        ButterKnife.bind(this, mRootView);
        mTvConfirm.setOnClickListener(this::onConfirmClick);
        Window dialogWindow = getWindow();
        // Without a window the width adjustment is skipped, and the dialog keeps the theme's
        // default width.
        if (dialogWindow == null){
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.dp2px(280.0F);
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void dismiss() {
        // Dismissing is skipped when the activity is finishing or destroyed or the dialog is
        // already hidden, so the call never reaches a window that has gone away.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && isShowing()){
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && !isShowing()){
            super.show();
        }
    }

    public void setUserInfo(String userIco,String userName,int level){
        Glide.with(mActivity).load(userIco)
                .apply(ImageLoader.defaultAvatarOptions())
                .into(mIvHead);
        mTvName.setText(userName);
        if (level == 1){
            mIvVerify.setImageResource(R.mipmap.icon_goddess);
            mTvVerify.setText(App.getInstance().getString(R.string.godness));
            mTvVerify.setTextColor(ContextCompat.getColor(mActivity, R.color.color_C24DE1));
            mTvContent.setText(App.getInstance().getString(R.string.goddess_tip));
        }else {
            mIvVerify.setImageResource(R.mipmap.icon_verify);
            mTvVerify.setText(App.getInstance().getString(R.string.verify_people));
            mTvVerify.setTextColor(ContextCompat.getColor(mActivity, R.color.color_F8447C));
            SpannableString spannableString = new SpannableString(App.getInstance().getString(R.string.verify_people_tip));
            Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.icon_self);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            // Puts the icon over the single character at index 25 of the tip string. The string
            // must be at least 26 characters long, or setSpan throws.
            spannableString.setSpan(span, 25, 26, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvContent.setText(spannableString);
        }
    }

    private void onConfirmClick(View view){
        dismiss();
    }
}
