/*
 * Dialog that asks for a positive whole-number amount. One SingleClickListener is shared by the
 * close and confirm buttons. Confirm validates the text, then calls listener.onConfirm and
 * dismisses. Any other id, which here is the close button, calls listener.cancel and dismisses.
 * Back presses and outside touches are disabled, so the user closes it through those buttons. The
 * show and dismiss overrides only act while the owning activity is not finishing, and they skip a
 * repeated show or dismiss. setListener must be called before any click, because both paths use
 * the listener without a null check.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;

import app.ui.callback.SingleClickListener;

public class AlbumPaymentDialog extends Dialog {

    public View contentView;
    public PaymentListener listener;
    @BindView(R.id.btn_close)
    public View mBtnClose;
    @BindView(R.id.confirm)
    public TextView mConfirm;
    @BindView(R.id.et_cost)
    public EditText mEtCost;

    public Activity activity;

    public AlbumPaymentDialog(@NonNull Activity activity, String tip1, String tip2) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_album_payment, null);

        }
        ButterKnife.bind(this, contentView);
        // One listener handles both buttons and switches on the view id, so any new clickable view
        // added here would take the default cancel path.
        SingleClickListener singleClickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm:
                        // Trace of the validation: "" gives the input toast; "abc" throws and
                        // gives the same toast; "0" or "-5" gives the not-below-zero toast; "12"
                        // calls onConfirm(12) and dismisses.
                        String cost = mEtCost.getText().toString();
                        if (TextUtils.isEmpty(cost)) {
                            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.withdraw_cash_input));
                            return;
                        }
                        try {
                            // Non-numeric or out-of-int-range text throws NumberFormatException,
                            // which the catch below reports with a toast while the dialog stays
                            // open.
                            int count =Integer.parseInt(cost);
                            if (count <= 0) {
                                ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.enter_count_can_not_less_zero));
                                return;
                            }
                            listener.onConfirm(Integer.parseInt(cost));
                            AlbumPaymentDialog.this.dismiss();
                        } catch (NumberFormatException e) {
                            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.withdraw_cash_input));
                        }
                        break;
                    // Reached only by mBtnClose among the views wired below. It tells the listener
                    // the payment was cancelled before closing.
                    default:
                        listener.cancel();
                        AlbumPaymentDialog.this.dismiss();
                        break;
                }
            }
        };
        mBtnClose.setOnClickListener(singleClickListener);
        mConfirm.setOnClickListener(singleClickListener);
        // Without setCancelable(false) the back key would close the dialog, and neither onConfirm
        // nor cancel would reach the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the display width minus a 40 dp margin on each side. For example, with a
        // 1080 px display and dp2px(40) returning 120, the width is 1080 - 240 = 840 px.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(40.0F) * 2; //设置宽度
        window.setAttributes(layoutParams);
    }

    public interface PaymentListener {
        void onConfirm(int cost);

        void cancel();
    }

    @Override
    public void dismiss() {
        // Dismiss is skipped when the activity is null, finishing or the dialog is not showing.
        // This makes a late or repeated dismiss a no-op.
        if (activity != null && !activity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void show() {
        Window win = this.getWindow();
        if (win == null) return;
        WindowManager.LayoutParams params = win.getAttributes();
        // A negative y moves the window up by the dimension's pixel value, measured from its
        // gravity position. The offset is written to the window attributes even when the guard
        // below then skips showing.
        int y = (int) getContext().getResources().getDimension(R.dimen.dialog_location_offward);
        params.y = -y;
        // Same activity guard as dismiss; calling show again while the dialog is visible does
        // nothing.
        if (activity != null && !activity.isFinishing()) {
            if (!isShowing()) {
                super.show();
            }
        }
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }
}
