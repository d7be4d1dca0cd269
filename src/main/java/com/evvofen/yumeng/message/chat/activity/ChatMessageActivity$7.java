package com.evvofen.yumeng.message.chat.activity;

import app.util.ToastHelper;
import app.util.NetworkUtils2;

import com.evvofen.yumeng.R;
import com.netease.nim.uikit.common.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Handles the confirm click that revokes a single message.
 */
public class ChatMessageActivity$7 implements CustomAlertDialog.onSeparateItemClickListener {
    public final ChatMessageActivity activity;
    public final IMMessage message;

    public ChatMessageActivity$7(ChatMessageActivity chatMessageActivity, IMMessage iMMessage) {
        this.activity = chatMessageActivity;
        this.message = iMMessage;
    }

    @Override
    public void onClick() {
        // Connectivity is checked first, so an offline attempt shows a toast and the service is
        // never called. Results arrive in ChatMessageActivity$7$1.
        if (NetworkUtils2.isNetworkAvailable(this.activity)) {
            NIMClient.getService(MsgService.class).revokeMessage(this.message).setCallback(new ChatMessageActivity$7$1(this));
        } else {
            ToastHelper.showToastRes(this.activity, R.string.network_is_not_available);
        }
    }
}
