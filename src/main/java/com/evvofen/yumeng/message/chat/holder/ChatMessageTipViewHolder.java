/*
 * Renders a centered tip line inside a chat row, built on the default message holder. The
 * constructor inflates the tip layout into the inherited content frame once. Each bind lets the
 * parent bind first, picks the tip text, and then overrides the parent's layout: it hides both
 * avatars and the status view and centers the body. A long press on the tip passes the message to
 * the adapter's listener as a resend request.
 */
package com.evvofen.yumeng.message.chat.holder;

import app.util.DisplayUtils;

import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.netease.nim.uikit.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class ChatMessageTipViewHolder extends ChatMessageDefaultViewHolder {
    public TextView tipTextView;

    public ChatMessageTipViewHolder(@NonNull View view, ChatMessageAdapter adapter) {
        super(view, adapter);
        View tipView = View.inflate(activity, R.layout.chat_message_item_tip, null);
        this.tipTextView = tipView.findViewById(R.id.tv_text);
        flContent.addView(tipView);
    }

    /**
     * 消息回调
     */
    private boolean onLongClick(View view) {
        // The listener may be absent, but the press is still consumed: returning true keeps a
        // plain click from firing after the long press.
        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);
        MoonUtil.identifyFaceExpression(activity, tipTextView, message.getContent(), ImageSpan.ALIGN_BOTTOM);
        tipTextView.setOnLongClickListener(v -> onLongClick(v));
        // Text comes from the remote extension's "content" entry first and falls back to the
        // message body; the cast throws if that entry holds a non-String value.
        Map<String, Object> contentMap = message.getRemoteExtension();
        String content = null;
        if (contentMap != null && !contentMap.isEmpty()) {
            content = (String)contentMap.get("content");
        }
        if (TextUtils.isEmpty(content)) {
            content = message.getContent();
        }
        if (!TextUtils.isEmpty(content)) {
            MoonUtil.identifyFaceExpression(activity, tipTextView, content, ImageSpan.ALIGN_BOTTOM);
            tipTextView.setVisibility(View.VISIBLE);
        } else {
            // When both sources are empty, the text view is collapsed while the framed background
            // stays.
            tipTextView.setVisibility(View.GONE);
        }
        ivStartAvatar.setVisibility(View.GONE);
        ivEndAvatar.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutLp = (RelativeLayout.LayoutParams)llBody.getLayoutParams();
        // Both side alignments are removed before centering, because a leftover start or end rule
        // from an earlier bind would keep the body off-center in the RelativeLayout.
        layoutLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
        layoutLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        flContent.setBackgroundResource(R.drawable.shape_chat_account_bg);
        tipTextView.setTextColor(activity.getResources().getColor(R.color.color_F4F5F6));
        tipTextView.setPadding(DisplayUtils.dp2px(8.0F), DisplayUtils.dp2px(3.0F), DisplayUtils.dp2px(8.0F), DisplayUtils.dp2px(3.0F));
    }
}
