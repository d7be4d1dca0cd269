/*
 * Generic confirm/cancel dialog on the popup_dialog layout, fixed at 280 dp wide. Title, content
 * and tip become visible only when their show methods are called. Any button tap closes it:
 * confirm maps to onItemSelected(0) and cancel maps to cancel() on the ResultCallback. The setters
 * restyle confirm or hide cancel through the bound views, so they must run after binding.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

import app.ui.callback.SingleClickListener;
import app.ui.callback.ResultCallback;

import app.util.DisplayUtils;

public class MainDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.confirm)
    public Button mConfirm;

    public ResultCallback listener;

    /**
     * Returns the view so the caller can style it further; the other two show methods work the
     * same way for content and tip.
     */
    public TextView showTitle(CharSequence tip) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(tip);
        return mTvTitle;
    }

    public TextView showTip(CharSequence tip) {
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(tip);
        return mTvTip;
    }

    public TextView showContent(CharSequence tip) {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(tip);
        return mTvContent;
    }

    @Override
    public void initViews() {
        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Closing comes first, so a tap closes the dialog even with no listener.
                dismiss();
                if (listener != null) {
                    // Any id other than confirm (only cancel is wired here) reports cancel().
                    if (v.getId() == R.id.confirm) {
                        listener.onItemSelected(0);

                    } else {
                        listener.cancel();
                    }
                }
            }
        };
        mCancel.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        // Passes 280 dp converted to pixels to BaseDialog's setWidth.
        setWidth(DisplayUtils.dp2px(280.0F));
    }

    public MainDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_dialog;
    }

    /**
     * The size is in TextView's default unit, scaled pixels.
     */
    public void setConfirmTextSize(float size) {
        mConfirm.setTextSize(size);
    }

    public void setConfirmBackground(@DrawableRes int id) {
        mConfirm.setBackgroundResource(id);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * GONE removes cancel from the layout instead of leaving an empty gap.
     */
    public void setCancelVisible(boolean visible) {
        mCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setConfirmText(CharSequence confirmText) {
        mConfirm.setText(confirmText);
    }
}
