/*
 * A confirmation dialog that uses the dialog_help_recharge_success layout and needs no view setup;
 * tapping either the confirm button or the cancel icon just dismisses it.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

public class HelpRechargeSuccessDialog extends BaseDialog {

    public HelpRechargeSuccessDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_help_recharge_success;
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.bt_confirm, R.id.iv_cancel})
    public void onClick(View view) {
        // Both bound ids lead here, and the view argument is never inspected.
        dismiss();
    }


}
