/*
 * Confirmation dialog built on BaseDialog from the dialog_unbind_pay_way layout, 300 dp wide. Its
 * confirm and cancel buttons both close it and then report the choice to an optional
 * ResultCallback.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

import app.ui.callback.SingleClickListener;
import app.ui.callback.ResultCallback;

import app.util.DisplayUtils;

public class UnbindPayWayDialog extends BaseDialog {

    /**
     * UnbindPayWayDialog_ViewBinding fills these fields; the tip, title and content views are not
     * used inside this class.
     */
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_confirm)
    public Button mConfirm;
    @BindView(R.id.tv_cancel)
    public Button mCancel;

    /**
     * This can stay null, in which case a click only closes the dialog.
     */
    public ResultCallback listener;

    public UnbindPayWayDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unbind_pay_way;
    }

    @Override
    public void initViews() {
        // One handler serves both buttons: it dismisses first, then the confirm id leads to
        // onItemSelected(0) and any other view leads to cancel().
        SingleClickListener clickListener = new SingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                UnbindPayWayDialog.this.dismiss();
                if (listener != null) {
                    if (view.getId() == R.id.tv_confirm) {
                        listener.onItemSelected(0);
                    } else {
                        listener.cancel();
                    }
                }
            }
        };
        mCancel.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        setWidth(DisplayUtils.dp2px(300.0F));
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
