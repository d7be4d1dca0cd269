/*
 * Shows a business-card message that holds a WeChat ID and an avatar. Sent cards always show the
 * ID and have no click action. Received cards show it only when unlocked, which mirrors the
 * adapter's edit mode, read at construction and again on each bind. A tap on an unlocked received
 * card copies the ID to the clipboard; a tap on a locked one hands the message to the adapter's
 * listener.
 */
package com.evvofen.yumeng.message.chat.holder;

import app.util.ImageLoader;
import app.util.ToastHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.attachment.BizcardAttachment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 微信名片
 */
public class ChatMessageBizcardViewHolder extends ChatMessageDefaultViewHolder {
    /**
     * Refreshed from adapter.isEditMode() in bind and read later by onCardClick, so a click acts
     * on the state from the last bind.
     */
    public boolean unlocked = false;
    public ClipboardManager clipboardManager;
    public final View cardView;
    public TextView wechatText;
    public RoundedImageView avatarView;
    public ImageView lockIcon;
    public LinearLayout unlockTip;
    public LinearLayout senderView;
    public LinearLayout receiverView;
    public ImageView copyIcon;

    public ChatMessageBizcardViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        cardView = View.inflate(activity, R.layout.chat_message_item_bizcard, null);
        wechatText = cardView.findViewById(R.id.tv_bizcard_wechat);
        senderView = cardView.findViewById(R.id.ll_bizcard_sender_view);
        receiverView = cardView.findViewById(R.id.ll_bizcard_receiver_view);
        copyIcon = cardView.findViewById(R.id.tv_copy_receiver_view);
        unlockTip = cardView.findViewById(R.id.fl_unlock_tip);
        avatarView = cardView.findViewById(R.id.iv_bizcard_avatar);
        lockIcon = cardView.findViewById(R.id.iv_locked);
        flContent.addView(cardView);
        unlocked = adapter.isEditMode();
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);

        // 获取name card自定义消息
        BizcardAttachment attachment = (BizcardAttachment) message.getAttachment();

        if (attachment == null)
            return;

        if (adapter != null) {
            unlocked = adapter.isEditMode();
        }
        // 若不是接收消息：发送消息==>(1.微信号2.头像)
        if (!isIncoming()) {
            receiverView.setVisibility(View.GONE);
            senderView.setVisibility(View.VISIBLE);
            // Holders are recycled, so the listener is cleared; a view last bound to a received
            // card would otherwise keep its copy or unlock click.
            cardView.setOnClickListener(null);
            // 设置微信号，头像
            showCardInfo(attachment.getBizcard_wechat(), attachment.getBizcard_headurl());
        }
        // 接收
        else {
            receiverView.setVisibility(View.VISIBLE);
            senderView.setVisibility(View.GONE);
            if (unlocked) {// 已解锁
                copyIcon.setVisibility(View.VISIBLE);
                lockIcon.setVisibility(View.GONE);
                // 设置微信号，头像
                showCardInfo(attachment.getBizcard_wechat(), attachment.getBizcard_headurl());
            } else { // 未解锁=>*********
                // Locked cards mask the ID but still load the sender's real avatar.
                wechatText.setText("*********");
                // 头像
                if (!TextUtils.isEmpty(attachment.getBizcard_headurl())) {
                    // Both branches hand avatarView to Glide, so a recycled view's earlier avatar
                    // request is replaced; the empty path relies on the default avatar options for
                    // what is drawn.
                    Glide.with(activity)
                            .load(attachment.getBizcard_headurl())
                            .apply(ImageLoader.defaultAvatarOptions())
                            .into(avatarView);
                } else {
                    Glide.with(activity)
                            .load("")
                            .apply(ImageLoader.defaultAvatarOptions())
                            .into(avatarView);
                }
                copyIcon.setVisibility(View.GONE);
                lockIcon.setVisibility(View.VISIBLE);
                // unlockTip becomes visible only on this path; showCardInfo hides it, so every
                // other path leaves it gone.
                unlockTip.setVisibility(View.VISIBLE);
            }

            // The locked branch of onCardClick calls this listener without a null check, so
            // received cards need a listener set on the adapter.
            ChatMessageAdapter.ChatMessageActionListener listener = this.adapter.getListener();
            cardView.setOnClickListener(v -> onCardClick(attachment, listener, v));
        }
    }

    /**
     * Used for sent cards and unlocked received ones; an empty ID still shows the mask.
     */
    public final void showCardInfo(String wechat, String headUrl) {
        if (!TextUtils.isEmpty(wechat)) {
            wechatText.setText(wechat);
        } else {
            wechatText.setText("*********");
        }
        // 头像
        if (!TextUtils.isEmpty(headUrl)) {
            Glide.with(activity)
                    .load(headUrl)
                    .apply(ImageLoader.defaultAvatarOptions())
                    .into(avatarView);
        } else {
            Glide.with(activity)
                    .load("")
                    .apply(ImageLoader.defaultAvatarOptions())
                    .into(avatarView);
        }

        unlockTip.setVisibility(View.GONE);
    }

    private void onCardClick(BizcardAttachment attachment, ChatMessageAdapter.ChatMessageActionListener listener, View v) {
        // 接收 && 已解锁
        if (unlocked) {
            //复制微信号
            if (clipboardManager == null)
                clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard service is fetched on the first copy and kept in the field; the clip
            // label comes from the wechat_card string.
            ClipData clipData = ClipData.newPlainText(App.getInstance().getString(R.string.wechat_card), attachment.getBizcard_wechat());
            clipboardManager.setPrimaryClip(clipData);
            showToast(App.getInstance().getString(R.string.copy_success));
            return;
        }

        // 接收 && 未解锁
        listener.onMessageClick(message);
    }

    /**
     * Any exception from showing the toast is swallowed, so the copy itself is never undone by a
     * toast failure.
     */
    public final void showToast(final String text) {
        try {
            ToastHelper.showShortToast(App.getInstance(), text);
        } catch (Exception e) {
            //do nothing
        }
    }
}
