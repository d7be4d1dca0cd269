/*
 * Shows a card-type custom message whose icon is picked by its card number and whose title comes
 * from its CardAttachment. A received card can be claimed once. The first tap marks the message as
 * clicked in its local extension, saves it through the SDK and opens a CardDialog whose confirm
 * forwards the message to the listener; later taps only show a toast. A tap on a sent card opens
 * its URL in WebActivity instead.
 */
package com.evvofen.yumeng.message.chat.holder;

import app.util.KvStore;
import app.util.ToastHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.WebActivity;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.attachment.CardAttachment;
import com.evvofen.yumeng.widget.CardDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class ChatMessageCardViewHolder extends ChatMessageDefaultViewHolder {
    public final View cardView;
    public TextView titleText;
    public ImageView iconView;
    public TextView hintText;
    public CardDialog cardDialog;

    public ChatMessageCardViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        cardView = View.inflate(activity, R.layout.chat_message_item_card, null);
        titleText = cardView.findViewById(R.id.tv_content);
        iconView = cardView.findViewById(R.id.iv_icon);
        hintText = cardView.findViewById(R.id.tv_hint);
        flContent.addView(cardView);
        flContent.setBackgroundResource(R.drawable.shape_chat_play_receive);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);

        CardAttachment attachment = (CardAttachment) message.getAttachment();

        if (attachment == null) {
            return;
        }
        ChatMessageAdapter.ChatMessageActionListener listener = this.adapter.getListener();
        cardView.setOnClickListener(v -> onCardClick(message, attachment, listener, v));
        cardView.setOnLongClickListener(v -> onCardLongClick(listener, v));

        // Card 1, and any value outside 2 to 5, keeps the first icon.
        int resId = R.mipmap.icon_card_one;
        switch (attachment.getCard()) {
            case 2:
                resId = R.mipmap.icon_card_two;
                break;
            case 3:
                resId = R.mipmap.icon_card_three;
                break;
            case 4:
                resId = R.mipmap.icon_card_four;
                break;
            case 5:
                resId = R.mipmap.icon_card_five;
                break;
        }
        iconView.setImageResource(resId);
        titleText.setText(attachment.getTitle());
    }

    /**
     * The long press is always consumed and is forwarded to onResendClick only when a listener
     * exists.
     */
    private boolean onCardLongClick(ChatMessageAdapter.ChatMessageActionListener listener, View v) {
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }

    private void onCardClick(IMMessage message, CardAttachment attachment, ChatMessageAdapter.ChatMessageActionListener listener, View v) {
        if (isIncoming()) {
            handleCardClick(message, attachment.getCard(), listener);
        } else {
            // The saved token is appended to the card URL as an extra parameter joined with an
            // ampersand.
            WebActivity.startWithUrl(activity , attachment.getUrl() + "&token=" + KvStore.getString("token"));
        }
    }

    public final void handleCardClick(IMMessage message, int cardId, ChatMessageAdapter.ChatMessageActionListener listener) {
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension != null) {
            Object viewType = localExtension.get("viewType");
            if ("clicked".equals(viewType)) {
                // 已点过，直接提示已领取
                ToastHelper.showShortToast(activity , App.getInstance().getString(R.string.have_received));
                return;
            }
        }
        // A fresh map replaces the whole local extension, so any other local keys on the message
        // are dropped. It is saved before the dialog opens, so even a cancelled dialog counts as
        // claimed on the next tap.
        Map<String, Object> localExtension2 = new HashMap<>();
        localExtension2.put("viewType", "clicked");
        message.setLocalExtension(localExtension2);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        // The dialog is built once per holder and reused across binds.
        if (cardDialog == null) {
            cardDialog = new CardDialog(activity);
        }
        // Set on every click, so a recycled holder's dialog confirms the message shown now.
        cardDialog.setOnConfirmListener(v -> onDialogConfirm(listener, message, v));
        cardDialog.setCard(cardId);
        cardDialog.show();
    }

    private void onDialogConfirm(ChatMessageAdapter.ChatMessageActionListener listener, IMMessage message, View v) {
        // Confirming forwards the message through onMessageLongClick and then closes the dialog.
        listener.onMessageLongClick(message);
        cardDialog.dismiss();
    }
}
