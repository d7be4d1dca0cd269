// Stands in for the NetEase NIM UIKit (the IM server behind it is in-process, see com.netease.nimlib.sdk.NimServer).
package com.netease.nim.uikit.common;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageHelper {
    private static final MessageHelper INSTANCE = new MessageHelper();

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    /** Puts a revoke notice in the chat at the revoked message's time and reports it as new. */
    public void onRevokeMessage(IMMessage item, String revokeAccount) {
        if (item == null) {
            return;
        }
        IMMessage tip = MessageBuilder.createTipMessage(item.getSessionId(), item.getSessionType());
        boolean self = revokeAccount != null && revokeAccount.equals(NimUIKit.getAccount());
        tip.setContent(self ? "你撤回了一条消息" : "对方撤回了一条消息");
        tip.setTime(item.getTime());
        NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
    }
}
