/*
 * Shows a chat video message as a rounded thumbnail with a play icon, built on the default message
 * row. The constructor adds the image layout to the inherited content frame. Each bind reads the
 * video attachment, picks a thumbnail source, and loads it through Glide with corner shapes that
 * depend on the message direction. It then wires the thumbnail: a tap opens the video player with
 * the message, and a long press reports the message to the adapter's listener as a resend request.
 */
package com.evvofen.yumeng.message.chat.holder;

import app.util.DisplayUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.activity.WatchVideoActivity;
import com.evvofen.yumeng.widget.RoundAngleImageView;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.bumptech.glide.request.RequestOptions;

import app.ui.SelectiveRoundedCorners;

public class ChatMessageVideoViewHolder extends ChatMessageDefaultViewHolder {
    public RoundAngleImageView thumbImageView;
    public ImageView playIcon;
    /**
     * Replaced on every bind; it is null when the bound message carries no attachment.
     */
    public VideoAttachment attachment;

    public ChatMessageVideoViewHolder(@NonNull View view, ChatMessageAdapter adapter) {
        super(view, adapter);
        View imageItemView = View.inflate(activity, R.layout.chat_message_item_image, null);
        this.thumbImageView = imageItemView.findViewById(R.id.image_view);
        this.playIcon = imageItemView.findViewById(R.id.iv_play);
        // The play icon is switched on once, at creation; bind never changes it.
        playIcon.setVisibility(View.VISIBLE);
        flContent.addView(imageItemView);
    }

    /**
     * 消息回调
     */
    private boolean onLongClick(View view) {
        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }

    private void watchVideo(View view) {
        Intent intent = new Intent(activity, WatchVideoActivity.class);
        // The whole message is passed as an extra keyed by IMMessage's simple class name, so the
        // player must read it back with that same key.
        intent.putExtra(IMMessage.class.getSimpleName(), message);
        activity.startActivity(intent);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);

        // The cast throws if the attachment is not a VideoAttachment; with no attachment at all,
        // bind stops before any image load or listener setup.
        attachment = (VideoAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // The source order is the local thumbnail path, then the local video path. If neither
        // exists and the status is transferred or def, a download is requested and url stays empty
        // for this bind.
        String url = "";
        if (!TextUtils.isEmpty(attachment.getThumbPath())) {
            url = attachment.getThumbPath();
        } else if (!TextUtils.isEmpty(attachment.getPath())) {
            url = attachment.getPath();
        } else if (this.message.getAttachStatus() == AttachStatusEnum.transferred
                || this.message.getAttachStatus() == AttachStatusEnum.def) {
            // 自动下载下图片
            downloadAttachment4(true);
        }
        // The Glide transform and the view's own radii are set together, so every corner is
        // rounded at 20 except the one on the sender's side: top-left for incoming, top-right for
        // outgoing. Change both together.
        if (isIncoming()) {
            // The request is bound to the application context, so the activity's lifecycle does
            // not cancel it.
            Glide.with(App.getInstance())
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_tupian))
                    .apply(RequestOptions.bitmapTransform(new SelectiveRoundedCorners(20f, false, true, true, true)))
                    .into(thumbImageView);
            thumbImageView.setTopLeftRadius(DisplayUtils.dp2px(0.0F))
                    .setBottomLeftRadius(DisplayUtils.dp2px(20.0F))
                    .setTopRightRadius(DisplayUtils.dp2px(20.0F))
                    .setBottomRightRadius(DisplayUtils.dp2px(20.0F));
        } else {
            Glide.with(App.getInstance())
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_tupian))
                    .apply(RequestOptions.bitmapTransform(new SelectiveRoundedCorners(20f, true, false, true, true)))
                    .into(thumbImageView);
            thumbImageView.setTopLeftRadius(DisplayUtils.dp2px(20.0F))
                    .setBottomLeftRadius(DisplayUtils.dp2px(20.0F))
                    .setTopRightRadius(DisplayUtils.dp2px(0.0F))
                    .setBottomRightRadius(DisplayUtils.dp2px(20.0F));
        }
        // Both lambdas read the holder's message field when they fire, so they act on whichever
        // message the row bound last.
        thumbImageView.setOnClickListener(v -> watchVideo(v));
        thumbImageView.setOnLongClickListener(v -> onLongClick(v));
    }
}
