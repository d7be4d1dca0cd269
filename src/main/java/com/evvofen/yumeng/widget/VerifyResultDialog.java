/*
 * Shows a 280dp result dialog with an optional icon, a title and content, and reports to a
 * ResultCallback which button closed it. The views are injected through @BindView; initViews wires
 * both buttons to one listener, and showResult fills the views before showing.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

import app.ui.callback.SingleClickListener;
import app.ui.callback.ResultCallback;
import app.util.DisplayUtils;

public class VerifyResultDialog extends BaseDialog {

    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.cancel)
    public View mCancel;
    @BindView(R.id.confirm)
    public Button mConfirm;
    public ResultCallback listener;


    public VerifyResultDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify_result;
    }

    @Override
    public void initViews() {

        // The local name hides the listener field, hence the VerifyResultDialog.this.listener
        // reads below. The dialog is dismissed before the callback runs, and with no callback a
        // click only dismisses.
        SingleClickListener listener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                VerifyResultDialog.this.dismiss();
                if (VerifyResultDialog.this.listener != null) {
                    if (v.getId() == R.id.confirm) {
                        // Confirm reports selection 0; any other clicked view, which here is only
                        // cancel, calls cancel().
                        VerifyResultDialog.this.listener.onItemSelected(0);
                    } else {
                        VerifyResultDialog.this.listener.cancel();
                    }
                }
            }
        };

        mCancel.setOnClickListener(listener);
        mConfirm.setOnClickListener(listener);

        setWidth(DisplayUtils.dp2px(280.0F));

    }


    public void showResult(int resId, String title, String content) {
        mIvIcon.setImageResource(resId);
        mTvTitle.setText(title);
        mTvContent.setText(content);
        // A resId of 0 means no icon, so the ImageView is hidden rather than left empty.
        mIvIcon.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        super.show();
    }

    public void setContentGravity(int gravity) {
        mTvContent.setGravity(gravity);
    }
}
