/*
 * Shows a snapchat message as one of two bundled images, chosen by whether the message status is
 * read, with rounded corners. Tapping opens WatchSnapChatActivity for incoming messages, started
 * for a result with request code 1, or WatchSnapChatOutActivity for outgoing ones. Both activities
 * receive the message as an extra. A long press asks the adapter's listener to resend.
 */
package com.evvofen.yumeng.message.chat.holder;

import app.util.DisplayUtils;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.activity.WatchSnapChatActivity;
import com.evvofen.yumeng.message.chat.activity.WatchSnapChatOutActivity;
import com.evvofen.yumeng.message.chat.attachment.SnapChatAttachment;
import com.evvofen.yumeng.widget.RoundAngleImageView;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

public class ChatMessageSnapChatViewHolder extends ChatMessageDefaultViewHolder {

    public RoundAngleImageView imageView;
    /**
     * Stored on every bind, including when the cast yields null, so it always reflects the latest
     * message.
     */
    public SnapChatAttachment attachment;

    public ChatMessageSnapChatViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);

        View contentView = View.inflate(activity, R.layout.chat_message_item_snapchat, null);
        imageView = contentView.findViewById(R.id.image_view);

        flContent.addView(contentView);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);
        this.attachment = (SnapChatAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // The attachment's own content is not drawn here; only the read status decides which image
        // appears.
        if (message.getStatus() == MsgStatusEnum.read) {
            // Glide rounds the bitmap, and the view also clips its corners through the radii set
            // below.
            Glide.with(App.getInstance())
                .asDrawable()
                .load(R.mipmap.btn_yifenhui)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView);
        } else {
            Glide.with(App.getInstance())
                    .asDrawable()
                    .load(R.mipmap.btn_yhjfzp)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(imageView);
        }
        // All four corners get the same radius, 20 dp converted to pixels, reapplied on each bind.
        imageView
                .setTopLeftRadius(DisplayUtils.dp2px(20.0F))
                .setBottomLeftRadius(DisplayUtils.dp2px(20.0F))
                .setTopRightRadius(DisplayUtils.dp2px(20.0F))
                .setBottomRightRadius(DisplayUtils.dp2px(20.0F));
        // Both handlers are method references on this holder, so they use the message and
        // attachment fields from the latest bind.
        imageView.setOnClickListener(this::openSnapChat);
        imageView.setOnLongClickListener(this::onItemLongClick);
    }

    private boolean onItemLongClick(View v) {
        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }

    private void openSnapChat(View v) {
        // The direction comes from the inherited check, which also picks which viewer opens.
        if (isIncoming()) {
            Intent intent = new Intent(activity, WatchSnapChatActivity.class);
            // The key is IMMessage's simple class name, so the receiving activity must read the
            // extra with that same key.
            intent.putExtra(IMMessage.class.getSimpleName(), message);
            // The result with request code 1 goes to the activity's onActivityResult, not to this
            // holder.
            activity.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(activity, WatchSnapChatOutActivity.class);
            intent.putExtra(IMMessage.class.getSimpleName(), message);
            activity.startActivity(intent);
        }
    }
}
