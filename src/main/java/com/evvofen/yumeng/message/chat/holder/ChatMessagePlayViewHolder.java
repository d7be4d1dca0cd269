/*
 * Shows a play message as a card with a title, an icon loaded by Glide and an optional coin row,
 * inside the content frame from the parent holder. Tapping the card reports onPlayAction with code
 * 0 to the adapter's listener, and a long press asks the listener to resend.
 */
package com.evvofen.yumeng.message.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.attachment.PlayAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatMessagePlayViewHolder extends ChatMessageDefaultViewHolder {

    public final View rootView;
    public TextView titleText;

    public ImageView iconImage;

    public TextView numberText;
    public View coinLayout;

    public ChatMessagePlayViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);

        rootView = View.inflate(activity, R.layout.chat_message_item_play, null);
        titleText = rootView.findViewById(R.id.tv_title);
        iconImage = rootView.findViewById(R.id.iv_icon);
        numberText = rootView.findViewById(R.id.tv_number);
        coinLayout = rootView.findViewById(R.id.ll_coin);

        flContent.addView(rootView);
        flContent.setBackgroundResource(R.drawable.shape_chat_play_receive);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);

        // A null attachment returns before any view is updated, so the card keeps the contents of
        // the previous message bound here.
        PlayAttachment attachment = (PlayAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();

        // The handlers are replaced on every bind, so a recycled holder always acts on the current
        // message and attachment.
        rootView.setOnClickListener(v -> onPlayClick(listener, message, attachment, v));
        rootView.setOnLongClickListener(v -> onItemLongClick(listener, v));

        titleText.setText(attachment.getTitle());

        // A coin value of 5 shows "5", while 0 hides the row with GONE so it takes no space. Both
        // branches are needed because the holder is reused.
        if (attachment.getCoin() != 0) {
            coinLayout.setVisibility(View.VISIBLE);
            numberText.setText(String.valueOf(attachment.getCoin()));
        } else {
            coinLayout.setVisibility(View.GONE);
        }

        Glide
                .with(App.getInstance())
                .load(attachment.getActionImg())
                .into(iconImage);
    }

    /**
     * Returns true to consume the long press, and uses the message field from the last bind.
     */
    private boolean onItemLongClick(ChatMessageAdapter.ChatMessageActionListener listener, View view) {
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }

    /**
     * Static so the handler carries its own listener, message and attachment instead of reading
     * holder state.
     */
    public static void onPlayClick(ChatMessageAdapter.ChatMessageActionListener listener,
                                   IMMessage message, PlayAttachment attachment, View view) {
        if (listener != null) {
            listener.onPlayAction(0, message, attachment);
        }
    }
}
