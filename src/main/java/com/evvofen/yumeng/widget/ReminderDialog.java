/*
 * A two-button reminder dialog built on BaseDialog with the dialog_reminder layout. Callers fill
 * in the title, content and button labels through the setters and register a ResultCallback. A tap
 * on either button closes the dialog and reports 0 for left or 1 for right, while the cancel view
 * only closes it.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

import app.ui.callback.ResultCallback;

public class ReminderDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_left)
    public TextView mTvLeft;
    @BindView(R.id.tv_right)
    public TextView mTvRight;

    public ResultCallback listener;

    @Override
    public void initViews() {

    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.cancel})
    public void onClick(View view) {
        // Dismisses before notifying, so any dialog the callback opens appears after this one has
        // started closing.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_left:

                if (listener != null) {
                    listener.onItemSelected(0);
                }
                break;

            case R.id.tv_right:

                if (listener != null) {
                    listener.onItemSelected(1);
                }
                break;
        }
    }

    /**
     * Each setter returns its TextView so callers can style it further.
     */
    public TextView setTitleText(CharSequence title) {
        mTvTitle.setText(title);
        return mTvTitle;
    }

    public TextView setContent(CharSequence content){
        // Content is made visible on every call, so setting it reveals the text even if the layout
        // starts it hidden.
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
        return mTvContent;
    }
    public TextView setLeftText(CharSequence left) {
        mTvLeft.setText(left);
        return mTvLeft;
    }
    public TextView setRightText(CharSequence right) {
        mTvRight.setText(right);
        return mTvRight;
    }

    public ReminderDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reminder;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
