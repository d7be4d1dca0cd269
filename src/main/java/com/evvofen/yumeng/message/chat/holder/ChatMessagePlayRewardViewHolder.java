/*
 * Shows a play message as a card with a title, an icon loaded by Glide and a reward button, placed
 * inside the content frame that the parent holder provides. On each bind, the message's local
 * extension decides the card's state. When viewType is "clicked", the button shows the rewarded
 * text and only the card reacts to taps. Otherwise the button and the card get separate handlers.
 * Taps reach the adapter's listener as onPlayAction, with code 1 for the reward button and 0 for
 * the card, and a long press asks the listener to resend.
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

import java.util.Map;

public class ChatMessagePlayRewardViewHolder extends ChatMessageDefaultViewHolder {

    public final View rootView;
    public TextView titleText;

    public ImageView iconImage;

    public TextView rewardText;

    public ChatMessagePlayRewardViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);

        // The card is built once per holder and reused for every message bound later.
        rootView = View.inflate(activity, R.layout.chat_message_item_play_reward, null);
        titleText = rootView.findViewById(R.id.tv_title);
        iconImage = rootView.findViewById(R.id.iv_icon);
        rewardText = rootView.findViewById(R.id.tv_reward);

        flContent.addView(rootView);
        // Set only here and never per message, so sent and received play cards share this
        // background.
        flContent.setBackgroundResource(R.drawable.shape_chat_play_receive);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);

        // A null attachment returns early, leaving the title, icon and handlers from whatever
        // message this holder showed before.
        PlayAttachment attachment = (PlayAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        // Read on every bind and captured by the handlers below; it may be null, and each handler
        // checks for that.
        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();

        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension != null && "clicked".equals(localExtension.get("viewType"))) {
            // Clearing this matters for a recycled holder, which may still carry the reward
            // handler from an earlier unclicked message.
            rewardText.setOnClickListener(null);
            rootView.setOnClickListener(v -> onRewardedClick(listener, message, attachment, v));
            rewardText.setText(App.getInstance().getString(R.string.rewarded1));
            rewardText.setBackgroundResource(R.drawable.shape_chat_play_reward_bg);

        } else {
            // Both handlers and both texts are set in each branch, so switching between states on
            // reuse leaves nothing stale.
            rewardText.setOnClickListener(v -> onRewardClick(listener, message, attachment, v));
            rootView.setOnClickListener(v -> onPlayClick(listener, message, attachment, v));
            rewardText.setText(App.getInstance().getString(R.string.reward_her));
            rewardText.setBackgroundResource(R.drawable.shape_chat_play_no_reward_bg);
        }

        // Returning true from the long-press handler consumes the gesture, so a click does not
        // also fire.
        rootView.setOnLongClickListener(v -> onItemLongClick(listener, v));

        titleText.setText(attachment.getTitle());

        // The load uses the application context, so it is not tied to the hosting activity.
        Glide
                .with(App.getInstance())
                .load(attachment.getActionImg())
                .into(iconImage);
    }

    /**
     * Code 1 marks the reward button; the listener decides what each code means.
     */
    public static void onRewardClick(ChatMessageAdapter.ChatMessageActionListener listener,
                                     IMMessage message, PlayAttachment attachment, View view) {
        if (listener != null) {
            listener.onPlayAction(1, message, attachment);
        }
    }

    public static void onPlayClick(ChatMessageAdapter.ChatMessageActionListener listener,
                                   IMMessage message, PlayAttachment attachment, View view) {
        if (listener != null) {
            listener.onPlayAction(0, message, attachment);
        }
    }

    /**
     * Acts on the inherited message field, which holds whatever message this holder last bound.
     */
    private boolean onItemLongClick(ChatMessageAdapter.ChatMessageActionListener listener, View view) {
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }

    /**
     * Sends code 0, the same as onPlayClick, so tapping a rewarded card triggers the same action
     * as an ordinary card tap.
     */
    public static void onRewardedClick(ChatMessageAdapter.ChatMessageActionListener listener,
                                       IMMessage message, PlayAttachment attachment, View view) {
        if (listener != null) {
            listener.onPlayAction(0, message, attachment);
        }
    }
}
