/*
 * Shows a two-button location-permission dialog from the dialog_location_permision1 layout. Only a
 * tap on the confirm button reaches the caller, as onItemSelected(1) on the ResultCallback.
 * initViews uses tvCancel and tvConfirm, so the companion binding class must have filled them
 * first.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

import app.ui.callback.SingleClickListener;
import app.ui.callback.ResultCallback;

public class LocationPermisionDialog1 extends BaseDialog {
    /**
     * Optional; when it is null, either button only closes the dialog.
     */
    public ResultCallback listener;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_location_permision1;
    }

    @Override
    public void initViews() {
        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Closing comes before the null check, so the dialog closes whether or not a
                // listener was set.
                dismiss();
                if (listener != null) {
                    dismiss();
                    // Only the confirm id reaches the listener, with the value 1; a cancel tap
                    // falls to default, so the listener gets no call at all, not even cancel().
                    switch (v.getId()) {
                        case R.id.tv_confirm:
                            listener.onItemSelected(1);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // Both buttons share one listener, and the id of the tapped view picks the branch.
        tvCancel.setOnClickListener(clickListener);
        tvConfirm.setOnClickListener(clickListener);
    }

    public LocationPermisionDialog1(@NonNull Activity activity) {
        super(activity);
    }

}
