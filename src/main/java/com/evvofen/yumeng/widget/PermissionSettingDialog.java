/*
 * 280dp-wide dialog with cancel and confirm buttons that share one click handler. Any button press
 * closes the dialog and then tells the ResultCallback set through setListener: onItemSelected(0)
 * for confirm, cancel() for the other button.
 */
package com.evvofen.yumeng.widget;

import app.ui.BaseDialog;
import app.ui.callback.ResultCallback;
import app.ui.callback.SingleClickListener;
import app.util.DisplayUtils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evvofen.yumeng.R;

public class PermissionSettingDialog extends BaseDialog {


    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.cancel)
    public TextView mCancel;
    @BindView(R.id.confirm)
    public TextView mConfirm;

    @Override
    public void initViews() {
        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog is dismissed even when no listener is set.
                dismiss();
                if (listener != null) {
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

        setWidth(DisplayUtils.dp2px(280));
    }


    public PermissionSettingDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_setting;
    }
    
    public ResultCallback listener;

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Makes the label visible whatever its layout state, then returns it so the caller can style
     * it further.
     */
    public TextView setContentText(CharSequence text){
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(text);
        return mTvContent;
    }

}
