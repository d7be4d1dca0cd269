/*
 * Shows a fixed-width dialog that asks for a city and for where the user heard of the app, and
 * passes both to an OnSubmitListener. The constructor inflates the layout, binds its views through
 * ButterKnife and sizes the window to the screen width minus a margin. Tapping the channel field
 * shows an option list; choosing one of the seven options copies its label into the field and
 * hides the list. Confirm checks that neither value is empty before calling the listener, and show
 * and dismiss act only while the owning activity is not finishing.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;

public class ApplyInvitaionCodeDialog extends Dialog {

    @BindView(R.id.et_city)
    public EditText mEtCity;

    @BindView(R.id.tv_channel)
    public TextView mTvChannel;

    @BindView(R.id.tv_channel2)
    public TextView mTvChannel2;

    @BindView(R.id.ll_list)
    public LinearLayout mLlList;


    public View contentView;
    public OnSubmitListener listener;
    /**
     * Kept so show and dismiss can check whether the owning activity is finishing.
     */
    public Activity activity;

    public ApplyInvitaionCodeDialog(@NonNull Activity context) {
        super(context, R.style.CommonDialogTheme);
        activity = context;

        if (contentView == null) {
            contentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.dialog_apply_invitaion_code, null);
        }

        // Binding must follow inflation, so the annotated fields are set before setCity or onClick
        // use them.
        ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        // Without a window, the dialog keeps the theme's default width.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Leaves a 40 dp margin on each side; on a 1080 px screen where dp2px(40) is 120, the
        // width is 840.
        lp.width = d.widthPixels - DisplayUtils.dp2px(40.0F) * 2;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Skips the call when the activity is finishing or the dialog isn't showing.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @OnClick({R.id.btn_close, R.id.confirm,R.id.tv_channel,R.id.tv_1,R.id.tv_2,R.id.tv_3,R.id.tv_4,R.id.tv_5,R.id.tv_6,R.id.tv_7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:

                // Checks the city first, then the channel; each failure shows a toast and returns,
                // leaving the dialog open.
                String city = mEtCity.getText().toString();
                if (TextUtils.isEmpty(city)) {
                    ToastHelper.showShortToast(App.getInstance(),App.getInstance().getString(R.string.please_enter_your_city));
                    return;
                }
                String channel = mTvChannel.getText().toString();
                if (TextUtils.isEmpty(channel)) {
                    ToastHelper.showShortToast(App.getInstance(),App.getInstance().getString(R.string.please_enter_where_you_know));
                    return;
                }

                // The listener is optional; without one, confirm just closes the dialog.
                if (null != listener) {
                    listener.onSubmit(city, channel);
                }
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.tv_channel:
                mLlList.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_1:
            case R.id.tv_2:
            case R.id.tv_3:
            case R.id.tv_4:
            case R.id.tv_5:
            case R.id.tv_6:
            case R.id.tv_7:

                // The tapped option's own text becomes the chosen channel.
                String channel1 = ((TextView)view).getText().toString();
                mTvChannel.setText(channel1);
                mTvChannel.setText(channel1);
                mLlList.setVisibility(View.GONE);
                break;
        }
    }



    @Override
    public void show() {
        // Prevents showing twice or showing over a finishing activity.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    public void setCity(String city) {
        // Works only after the constructor has bound mEtCity.
        mEtCity.setText(city);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the raw city and channel text as entered, each checked to be non-empty.
     */
    public interface OnSubmitListener {
        void onSubmit(String city, String channel);
    }
}
