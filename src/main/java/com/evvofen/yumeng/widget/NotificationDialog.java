/*
 * Confirmation dialog built on BaseDialog. It supplies a layout id and a fixed 280 dp width, and
 * forwards its two buttons to an optional ResultCallback. A tap on confirm reports item 0 and a
 * tap on cancel reports cancel. Either button closes the dialog, even when no listener is set.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

import app.ui.callback.ResultCallback;

/**
 * 确认提示框
 */
public class NotificationDialog extends BaseDialog {

    public ResultCallback listener;

    @OnClick({R.id.cancel, R.id.confirm})
    public void onclick(View view) {
        // With no listener set, taps still reach dismiss below.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.cancel:
                    listener.cancel();
                    break;
                case R.id.confirm:
                    listener.onItemSelected(0);
                    break;
            }
        }
        dismiss();
    }

    public NotificationDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notification;
    }

    /**
     * Replaces any earlier listener; passing null makes the buttons only close the dialog.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        // At 280 dp this is 560 px on a density-2 screen, if dp2px scales by density.
        setWidth(DisplayUtils.dp2px(280.0F));
    }
}
