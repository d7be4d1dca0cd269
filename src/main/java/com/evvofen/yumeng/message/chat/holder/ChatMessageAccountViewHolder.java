/*
 * Renders a custom account message as a centred bubble with no avatars or status, filled from its
 * AccountAttachment. The content view is inflated once per holder and added to the base holder's
 * content frame. bind then refreshes the text, click handlers and layout rules for whichever
 * message is currently bound.
 */
package com.evvofen.yumeng.message.chat.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.attachment.AccountAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatMessageAccountViewHolder extends ChatMessageDefaultViewHolder {
    public View accountView;
    public final TextView contentText;
    public final TextView clickText;

    public ChatMessageAccountViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        accountView = View.inflate(activity, R.layout.chat_message_item_account, null);
        contentText = accountView.findViewById(R.id.tv_content);
        clickText = accountView.findViewById(R.id.tv_click);
        flContent.addView(accountView);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);

        // The adapter's listener is read on every bind and captured by the lambdas below, so both
        // handlers use the listener current at bind time; a null listener makes both do nothing.
        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();

        accountView.setOnLongClickListener(v -> onAccountLongClick(listener, v));

        clickText.setOnClickListener(v -> onAccountClick(listener, v));

        // The cast assumes the adapter routes only messages carrying an AccountAttachment to this
        // holder.
        AccountAttachment attachment = (AccountAttachment) message.getAttachment();
        contentText.setText(attachment.getContent());
        clickText.setText(attachment.getClick());

        ivStartAvatar.setVisibility(View.GONE);
        ivEndAvatar.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        // Both edge alignments are removed before centring, so only the centre rule places the
        // body, whatever side rule it carried before.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBody.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    private void onAccountClick(ChatMessageAdapter.ChatMessageActionListener listener, View v) {
        if (listener != null) {
            listener.onAvatarClick(message);
        }
    }

    /**
     * Returning true consumes the long press even when there is no listener, so no further
     * long-click handling runs.
     */
    private boolean onAccountLongClick(ChatMessageAdapter.ChatMessageActionListener listener, View v) {
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }
}
