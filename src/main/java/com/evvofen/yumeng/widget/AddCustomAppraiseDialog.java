/*
 * Dialog that collects a free-text appraisal. The constructor inflates the layout, binds its views
 * and clicks with ButterKnife, blocks closing by an outside touch and sets the window width.
 * Confirm checks that the text is not empty, passes it to the listener and dismisses. Cancel only
 * dismisses.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;

/**
 * 自定义评价弹窗
 */
public class AddCustomAppraiseDialog extends Dialog {

    public View contentView;
    public OnAppraiseSubmitListener listener;
    @BindView(R.id.et_appraise)
    public EditText etAppraise;

    /**
     * The confirm path calls listener.onSubmit without a null check, so a non-null listener must
     * be passed in.
     */
    public AddCustomAppraiseDialog(@NonNull Context context, OnAppraiseSubmitListener listener) {
        super(context, R.style.CommonDialogTheme);
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_custom_appraise, null);
        }
        this.listener = listener;
        // Binding fills etAppraise and attaches both button clicks to onViewClicked, so it must
        // run before the dialog is shown.
        ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);

        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus a 42 sp margin on each side. For example, on a 1080
        // px screen where sp2px(42) returns 126, the width is 1080 - 252 = 828 px.
        layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.sp2px(42.0F) * 2;
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                String appraise = etAppraise.getText().toString();
                // Empty text shows a toast and leaves the dialog open. Whitespace-only text
                // passes, because TextUtils.isEmpty only rejects null or zero-length input.
                if (!validateAppraise(appraise)) return;
                listener.onSubmit(appraise);
                dismiss();
                break;
        }
    }

    public final boolean validateAppraise(String appraise) {
        if (TextUtils.isEmpty(appraise)) {
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.please_enter_praise_label));
            return false;
        }
        return true;
    }

    public interface OnAppraiseSubmitListener {
        void onSubmit(String address);
    }

}
