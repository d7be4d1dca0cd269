/*
 * Shows a sticker message by turning the attachment's catalog and chartlet into a URI through
 * StickerManager and loading it with Glide. A failed load shows a fallback image. The only gesture
 * is a long press, which asks the adapter's listener to resend.
 */
package com.evvofen.yumeng.message.chat.holder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.attachment.StickerAttachment;
import com.netease.nim.uikit.emoji.StickerManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.bumptech.glide.request.RequestOptions;

public class ChatMessageStickerViewHolder extends ChatMessageDefaultViewHolder {

    public ImageView imageView;

    public ChatMessageStickerViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);

        View contentView = View.inflate(activity, R.layout.chat_message_item_sticker, null);
        imageView = contentView.findViewById(R.id.iv_sticker);

        flContent.addView(contentView);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);

        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        // Unlike the play holders, this load is tied to the activity. The AUTOMATIC disk cache
        // lets Glide choose what to keep, and nim_default_img_failed replaces the image when the
        // load fails.
        Glide
                .with(activity)
                .load(StickerManager.getInstance().getStickerUri(attachment.getCatalog(), attachment.getChartlet()))
                .apply(new RequestOptions().error(R.mipmap.nim_default_img_failed).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(imageView);

        // No click handler is set, so a plain tap on a sticker does nothing here.
        imageView.setOnLongClickListener(this::onItemLongClick);
    }

    /**
     * Returns true to consume the long press, and acts on the message field from the last bind.
     */
    private boolean onItemLongClick(View view) {
        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }
}
