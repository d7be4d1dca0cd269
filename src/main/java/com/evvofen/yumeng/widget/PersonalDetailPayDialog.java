/*
 * A 280dp-wide modal dialog with an avatar, title, hint, tip, up to two confirm buttons and a
 * cancel view. The same views are reused for several layouts by calling setTitleOnly or one of the
 * bind...Dialog methods before show(). setTitleOnly hides the avatar and overrides the title
 * margin. Each bind method first calls resetAvatarLayout to undo that, using the margin captured
 * in the constructor. All three buttons share one click listener that dismisses the dialog and
 * then reports 0, 1 or cancel() to the ResultCallback given to setListener. show() does nothing
 * unless the activity is neither finishing nor destroyed.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;

import app.ui.callback.ResultCallback;
import app.ui.callback.SingleClickListener;
import app.util.DisplayUtils;
import app.util.ImageLoader;

public class PersonalDetailPayDialog extends Dialog {
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    @BindView(R.id.confirm)
    public TextView mConfirm;
    @BindView(R.id.confirm2)
    public TextView mConfirm2;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.cancel)
    public View mCancel;
    public Activity activity;

    public ResultCallback listener;

    /**
     * Title top margin as inflated from the layout. It is read once so resetAvatarLayout can
     * restore it after setTitleOnly replaces it with 24dp.
     */
    private int mTitleTopMargin;

    public PersonalDetailPayDialog(Activity context) {
        super(context, R.style.CommonDialogTheme);
        activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_personal_detail_pay, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, which fills mTvTitle. The cast requires the title's
        // parent to be a LinearLayout.
        mTitleTopMargin = ((LinearLayout.LayoutParams) mTvTitle.getLayoutParams()).topMargin;
        // The dialog is dismissed before the callback runs, so a callback that binds and shows
        // this dialog again is not closed straight afterwards.
        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
                // With no listener set, any of the three clicks only closes the dialog.
                if (listener != null) {
                    if (view.getId() == R.id.confirm) {
                        listener.onItemSelected(0);
                    } else if (view.getId() == R.id.confirm2) {
                        listener.onItemSelected(1);
                    } else {
                        // Only mCancel reaches this branch, since just three views get this
                        // listener.
                        listener.cancel();
                    }
                }
            }
        };
        mCancel.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        mConfirm2.setOnClickListener(clickListener);
        // The back key is not disabled here, and closing the dialog that way calls no
        // ResultCallback method.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Without a window, the constructor returns with views and listeners bound but the default
        // width kept.
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        int width = DisplayUtils.dp2px(280f);
        params.width = width;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Runs even while the activity is finishing, so the window is detached before it goes.
        // A no-op when the dialog is not showing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Text-only variant. An empty confirm1 hides the first button, an empty hint hides the hint,
     * and the tip is always hidden. mConfirm2 only gets text here, so its visibility is whatever
     * the layout or an earlier bind call left; the bindHint, bindTip and bindOptionalHint variants
     * set it GONE.
     */
    public void setTitleOnly(String title, String confirm1, String confirm2, String hint) {
        mIvHead.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) mTvTitle.getLayoutParams()).topMargin = DisplayUtils.dp2px(24f);
        mTvTitle.setText(title);
        if (TextUtils.isEmpty(confirm1)) {
            mConfirm.setVisibility(View.GONE);
        } else {
            mConfirm.setVisibility(View.VISIBLE);
            mConfirm.setText(confirm1);
        }
        mConfirm2.setText(confirm2);
        if (TextUtils.isEmpty(hint)) {
            mTvHint.setVisibility(View.GONE);
        } else {
            mTvHint.setText(hint);
            mTvHint.setVisibility(View.VISIBLE);
        }
        mTvTip.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // The isShowing guard makes repeated show() calls no-ops instead of re-adding the window.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!isShowing()) {
                super.show();
            }
        }
    }

    /**
     * Shows the avatar and one confirm button. The content always goes to the hint view and stays
     * visible even when it is empty.
     */
    public void bindHintDialog(String url, String title, String confirm, String content) {
        resetAvatarLayout();
        Glide.with(activity).load(url).apply(ImageLoader.defaultAvatarOptions()).into(mIvHead);
        mTvTitle.setText(title);
        mConfirm.setText(confirm);
        mConfirm2.setVisibility(View.GONE);

        mTvHint.setText(content);
        mTvHint.setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.GONE);
    }

    /**
     * Like bindHintDialog, but the content goes to the tip view, which is hidden when the content
     * is empty. The hint is always hidden.
     */
    public void bindTipDialog(String url, String title, String confirm, String content) {
        resetAvatarLayout();
        Glide.with(activity).load(url).apply(ImageLoader.defaultAvatarOptions()).into(mIvHead);
        mTvTitle.setText(title);
        mConfirm.setText(confirm);
        mConfirm2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            mTvTip.setText(content);
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        mTvHint.setVisibility(View.GONE);
    }

    /**
     * Like bindHintDialog, but the hint view is hidden when the content is empty.
     */
    public void bindOptionalHintDialog(String url, String title, String confirm, String content) {
        resetAvatarLayout();
        Glide.with(activity).load(url).apply(ImageLoader.defaultAvatarOptions()).into(mIvHead);
        mTvTitle.setText(title);
        mConfirm.setText(confirm);
        mConfirm2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            mTvHint.setText(content);
            mTvHint.setVisibility(View.VISIBLE);
        } else {
            mTvHint.setVisibility(View.GONE);
        }
        mTvTip.setVisibility(View.GONE);
    }

    /**
     * Shows both confirm buttons, so clicks can report either 0 or 1. The content always shows as
     * the hint.
     */
    public void bindTwoButtonDialog(String url, String title, String content, String confirm1, String confirm2) {
        resetAvatarLayout();
        Glide.with(activity).load(url).apply(ImageLoader.defaultAvatarOptions()).into(mIvHead);
        mTvTitle.setText(title);
        mTvHint.setText(content);
        mTvHint.setVisibility(View.VISIBLE);
        mConfirm.setText(confirm1);
        mConfirm2.setText(confirm2);
        mConfirm2.setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.GONE);
    }

    /**
     * Undoes everything setTitleOnly may change: shows the avatar, restores the captured margin
     * and re-shows the first confirm button. requestLayout is needed because editing a
     * LayoutParams field in place does not trigger a relayout.
     */
    private void resetAvatarLayout() {
        mIvHead.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) mTvTitle.getLayoutParams()).topMargin = mTitleTopMargin;
        mTvTitle.requestLayout();
        mConfirm.setVisibility(View.VISIBLE);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
