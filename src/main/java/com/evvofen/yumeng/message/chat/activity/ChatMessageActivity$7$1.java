package com.evvofen.yumeng.message.chat.activity;

import app.util.ToastHelper;

import android.app.Activity;

import com.evvofen.yumeng.R;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.MessageHelper;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Receives the result of revoking one message.
 */
public class ChatMessageActivity$7$1 implements RequestCallback<Void> {
    public final ChatMessageActivity$7 parent;

    public ChatMessageActivity$7$1(ChatMessageActivity$7 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void result) {
        // The local copy is deleted only after the revoke succeeds.
        ChatMessageActivity.deleteMessageFor(this.parent.activity, this.parent.message, false);
        MessageHelper.getInstance().onRevokeMessage(this.parent.message, NimUIKit.getAccount());
    }

    @Override
    public void onFailed(int i) {
        // Code 508 gets its own message. Any other code is appended to the generic failure text.
        if (i == 508) {
            Activity activity = this.parent.activity;
            ToastHelper.showShortToast(activity, activity.getString(R.string.can_not_withdrawal_tip));
        } else {
            ToastHelper.showShortToast(this.parent.activity, this.parent.activity.getString(R.string.withdrawal_fail) + i);
        }
    }

    @Override
    public void onException(Throwable th) {
    }
}
