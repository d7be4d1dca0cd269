/*
 * Builds a fixed-width dialog with a title, content text, a tip line, a cancel view and two
 * confirm buttons, and reports which one was tapped through a ResultCallback. The bound view
 * fields are filled from the layout given by getLayoutId, so the text, color and background
 * setters only work after that binding. initViews routes all three clickable views to one shared
 * listener that closes the dialog first and then maps the tapped view's id to a callback.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

import app.ui.callback.SingleClickListener;
import app.ui.callback.ResultCallback;

import app.util.DisplayUtils;

public class MainTwoDialog extends BaseDialog {

    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.confirm)
    public Button mConfirm;
    @BindView(R.id.confirm2)
    public Button mConfirm2;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_content)
    public TextView mTvContent;

    /**
     * Visibility is forced on so the text shows even if the layout starts this view hidden; the
     * other text setters do the same.
     */
    public void setContent(CharSequence content) {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
    }

    @BindView(R.id.tv_tip)
    public TextView mTvTip;

    public void setTitle(CharSequence title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    public void setConfirmText(CharSequence text) {
        mConfirm.setVisibility(View.VISIBLE);
        mConfirm.setText(text);
    }

    public void setConfirm2Text(CharSequence text) {
        mConfirm2.setVisibility(View.VISIBLE);
        mConfirm2.setText(text);
    }


    @Override
    public int getLayoutId() {
        return R.layout.popup_dialog_two;
    }


    @Override
    public void initViews() {
        // Reports 0 for the first confirm button, 1 for the second, otherwise cancel
        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismissal happens before the null check, so a tap closes the dialog even when no
                // listener was set.
                dismiss();
                if (listener == null) return;
                if (v.getId() == R.id.confirm) {
                    listener.onItemSelected(0);
                } else if (v.getId() == R.id.confirm2)
                    listener.onItemSelected(1);
                else listener.cancel();
            }
        };
        mCancel.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        mConfirm2.setOnClickListener(clickListener);
        // 280 dp is converted to pixels for the screen density, giving the same physical width on
        // every device.
        setWidth(DisplayUtils.dp2px(280.0F));

    }

    /**
     * When this is null, taps only dismiss the dialog and report nothing.
     */
    public ResultCallback listener;

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Takes a color resource id, not a packed color value, and resolves it against the dialog's
     * activity.
     */
    public void setConfirm2TextColor(int colorRes) {
        mConfirm2.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setConfirmTextColor(int colorRes) {
        mConfirm.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * Takes a drawable resource id, which replaces the button's whole background.
     */
    public void setConfirmBackground(int resid) {
        mConfirm.setBackgroundResource(resid);
    }

    public void setConfirm2Background(int resid) {
        mConfirm2.setBackgroundResource(resid);
    }

    public MainTwoDialog(Activity context) {
        super(context);

    }
}
