/*
 * A dialog that shows another user's nickname, avatar and two social accounts (wechatAccount and
 * qqAccount). It lets the viewer copy an account, report, or send their own accounts. The dialog
 * has two modes, tracked in sendState. In display mode (0), updateReportMode shows the accounts
 * and enables or disables each copy button by accountType. In input mode (1), showInputMode swaps
 * in two text fields. setAccount must run before the account views have content. The Callback
 * receives the report action or the formatted send string, and dismiss always puts the dialog back
 * into display mode.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.request.RequestOptions;

public class DisplayAccountDialog extends Dialog {

    @BindView(R.id.nick_name)
    public TextView mNickName;
    @BindView(R.id.tv_wechat)
    public TextView mTvWechat;
    @BindView(R.id.tv_wechat_copy)
    public TextView mTvWechatCopy;
    @BindView(R.id.layout_wechat)
    public FrameLayout mLayoutWechat;
    @BindView(R.id.tv_qq)
    public TextView mTvQq;
    @BindView(R.id.tv_qq_copy)
    public TextView mTvQqCopy;
    @BindView(R.id.layout_qq)
    public FrameLayout mLayoutQq;
    @BindView(R.id.et_wechat)
    public EditText mEtWechat;
    @BindView(R.id.et_qq)
    public EditText mEtQq;
    @BindView(R.id.layout_input)
    public LinearLayout mLayoutInput;
    @BindView(R.id.btn_send)
    public Button mBtnSend;
    @BindView(R.id.avatar)
    public RoundedImageView mAvatar;
    @BindView(R.id.tv_report)
    public TextView mTvReport;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;


    public Activity activity;
    public View contentView;
    public Callback callback;
    /**
     * Chooses which copy buttons updateReportMode enables: 4 disables both, 3 enables both unless
     * both accounts are empty, 2 handles only the qq side, and 1 handles only the wechat side. Any
     * other value leaves both buttons' enabled state as it was.
     */
    public int accountType;
    public String wechatAccount, qqAccount;

    /**
     * 发送状态
     * 0表示显示微信号和QQ号， 1表示显示发送微信号QQ号的输入框
     */
    public int sendState;

    /**
     * Fetched on the first copy and then reused for every later copy.
     */
    public ClipboardManager clipboardManager;

    public DisplayAccountDialog(@NonNull Activity activity, Callback callback, String nickName, String avatar) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_display_account, null);
        }
        // Binding has to come before the nickname and avatar lines below, because mNickName and
        // mAvatar stay null until it runs.
        ButterKnife.bind(this, contentView);
        this.callback = callback;
        setCanceledOnTouchOutside(false);
        this.mNickName.setText(nickName);
        // The avatar loads through the application instance rather than the activity, and the
        // icon_mrtx placeholder shows while the image is loading.
        Glide.with(App.getInstance())
                .load(avatar)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_mrtx))
                .into(mAvatar);
        setContentView(contentView);
        Window window = getWindow();
        // With no window, the width and gravity setup is skipped; sendState still holds its
        // default of 0.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Leaves a margin of sp2px(43f) on each side. For example, on a 1080 px screen where
        // sp2px(43f) returns 129, the width is 1080 - 2 * 129 = 822 px.
        layoutParams.width = DisplayUtils.getScreenWidth() - 2 * DisplayUtils.sp2px(43f);

        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        sendState = 0;
    }

    /**
     * The accounts are stored before updateReportMode runs because it reads them. An empty or null
     * reason leaves the existing hint text unchanged.
     */
    public void setAccount(int type, String wechatAccount, String qqAccount, String reason) {
        this.accountType = type;
        this.sendState = 0;
        this.wechatAccount = wechatAccount;
        this.qqAccount = qqAccount;
        if (!TextUtils.isEmpty(reason)) {
            mTvHint.setText(reason);
        }
        updateReportMode(type);
    }



    /**
     * Any exception while getting the clipboard or setting the clip shows the failure toast
     * instead. The dialog closes whether or not the copy succeeded.
     */
    public final void copyToClipboard(TextView textView) {
        try {
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            }

            String copyText = textView.getText().toString();
            ClipData clipData = ClipData.newPlainText(App.getInstance().getString(R.string.connect_type), copyText);
            clipboardManager.setPrimaryClip(clipData);
            ToastHelper.showCenterToast(App.getInstance(), App.getInstance().getString(R.string.copy_success));
        } catch (Exception e) {
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.copy_fail));
        }
        dismiss();
    }




    @Override
    public void dismiss() {
        // The mode resets even when the window is not actually closed, so the next showing starts
        // in display mode.
        sendState = 0;
        // The dialog only closes while it is showing and its activity is neither finishing nor
        // destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) {
            super.dismiss();
        }
    }

    @OnClick({R.id.tv_report, R.id.tv_wechat_copy, R.id.tv_qq_copy, R.id.btn_send, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The report view has two roles. In input mode it works as cancel and returns to
            // display mode without closing. In display mode it reports and closes the dialog.
            case R.id.tv_report:
                if (this.sendState == 1) {
                    this.sendState = 0;
                    updateReportMode(accountType);
                } else {
                    callback.onReport();
                    dismiss();
                }
                break;
            case R.id.btn_send:
                onSendClicked();
                break;
            case R.id.tv_wechat_copy:
                copyToClipboard(mTvWechat);
                break;
            case R.id.tv_qq_copy:
                copyToClipboard(mTvQq);
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    /**
     * Sending takes two clicks: the first switches to input mode, and the second reads the fields.
     * If both fields are empty, a toast appears and the dialog stays open. For example, qq "123"
     * with an empty wechat field produces the qq label + "：123".
     */
    public void onSendClicked() {
        if (this.sendState == 0) { //显示发送微信号QQ号的输入框
            this.sendState = 1;
            showInputMode();
        } else {
            String qqStr = mEtQq.getText().toString();
            String wechatStr = mEtWechat.getText().toString();
            if (TextUtils.isEmpty(qqStr) && TextUtils.isEmpty(wechatStr)) {
                ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.please_enter_social_account));
                return;
            }

            String result;
            if (!TextUtils.isEmpty(qqStr) && !TextUtils.isEmpty(wechatStr)) {
                // When both fields are filled, the qq part comes first, then a full-width comma,
                // then the wechat part.
                result = App.getInstance().getString(R.string.qq) + "：" + qqStr + "，" + App.getInstance().getString(R.string.wechat) + "：" + wechatStr;
            } else if (!TextUtils.isEmpty(qqStr)) {
                result = App.getInstance().getString(R.string.qq) + "：" + qqStr;
            } else {
                result = App.getInstance().getString(R.string.wechat) + "：" + wechatStr;
            }
            callback.onSend(result);
            dismiss();
        }
    }

    /**
     * Restores the display layout and the button texts for any type. Account text is written only
     * when the account is non-empty, so an empty account leaves whatever text the view had before.
     * mLayoutQq is never toggled here.
     */
    public final void updateReportMode(int type) {
        mLayoutInput.setVisibility(View.GONE);
        mTvReport.setText(App.getInstance().getString(R.string.anonymous_reporting));
        mBtnSend.setText(App.getInstance().getString(R.string.send_my_social_account));
        mLayoutWechat.setVisibility(View.VISIBLE);
        switch (type) {
            case 4: //微信 QQ都不可用，都置灰色
                mTvWechatCopy.setEnabled(false);
                mTvQqCopy.setEnabled(false);
                break;
            case 3: //qq 和微信 都可以，点亮；当微信qq都为空，置灰色
                if (TextUtils.isEmpty(wechatAccount) && TextUtils.isEmpty(qqAccount)) {
                    mTvWechatCopy.setEnabled(false);
                    mTvQqCopy.setEnabled(false);
                } else {
                    mTvWechat.setText(wechatAccount);
                    mTvQq.setText(qqAccount);
                    mTvWechatCopy.setEnabled(true);
                    mTvQqCopy.setEnabled(true);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(qqAccount)) {
                    mTvQqCopy.setEnabled(false);
                } else {
                    mTvQq.setText(qqAccount);
                    mTvQqCopy.setEnabled(true);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(wechatAccount)) {
                    mTvWechatCopy.setEnabled(false);
                } else {
                    mTvWechat.setText(wechatAccount);
                    mTvWechatCopy.setEnabled(true);
                }
                break;
        }
    }

    /**
     * The text fields are not cleared, so a previously typed value stays when input mode opens
     * again.
     */
    public final void showInputMode() {
        mTvReport.setText(App.getInstance().getString(R.string.cancel));
        mBtnSend.setText(App.getInstance().getString(R.string.send_ta));
        mLayoutWechat.setVisibility(View.GONE);
        mLayoutInput.setVisibility(View.VISIBLE);
    }

    /**
     * onReport fires from display mode only; onSend receives the combined label and account string
     * built in onSendClicked.
     */
    public interface Callback {
        void onReport();

        void onSend(String result);
    }


}
