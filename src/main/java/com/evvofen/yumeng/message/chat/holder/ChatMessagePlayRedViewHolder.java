/*
 * Shows a red-packet message: an icon, a title and a received-or-expired badge inside the shared
 * row. bind reads a PlayAttachment, then checks the message's local extension to decide the state.
 * A row already clicked shows the badge and has no tap handler. Otherwise the red background is
 * shown and a tap calls the listener's onPlayAction. A long press sets the push content to "-1"
 * and sends the message to onResendClick.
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

/**
 * Play 红包消息
 */

public class ChatMessagePlayRedViewHolder extends ChatMessageDefaultViewHolder {
    public ImageView iconView; //头像
    public TextView titleView; //标题
    public TextView receivedView; //已领取/已过期 标记
    /**
     * Final because it is inflated once in the constructor and reused for every bind; its
     * background and click listener are reset on each bind.
     */
    public final View playView; //红包消息主体，未领取时可点击
    public ChatMessagePlayRedViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        playView= View.inflate(activity,R.layout.chat_message_item_play_red,null);
        iconView=playView.findViewById(R.id.iv_icon);
        titleView=playView.findViewById(R.id.tv_title);
        receivedView=playView.findViewById(R.id.tv_received);
        flContent.addView(playView);
        // The container background is set once here and never changed by bind.
        flContent.setBackgroundResource(R.drawable.shape_chat_play_receive);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);
        final PlayAttachment attachment=(PlayAttachment) message.getAttachment();
        if (attachment==null){
            return;
        }
        final ChatMessageAdapter.ChatMessageActionListener listener =adapter.getListener();
        Map<String,Object> localExtension = message.getLocalExtension(); //本地扩展中记录了是否已点击
        // Using equals on the literal means a missing key or null value counts as not clicked.
        if (localExtension!=null && "clicked".equals(localExtension.get("viewType"))){
            // The value "2" in viewShowType selects the expired text; any other value, including
            // none, shows the received text.
            if ("2".equals(localExtension.get("viewShowType"))){
                receivedView.setText(App.getInstance().getString(R.string.expired));
            }else {
                receivedView.setText(App.getInstance().getString(R.string.hava_received));
            }
            // The listener is cleared explicitly because a recycled holder may still hold the tap
            // handler from an unclicked message.
            playView.setOnClickListener(null);
            playView.setBackgroundResource(R.mipmap.icon_chat_received_red);
            receivedView.setVisibility(View.VISIBLE);
        }else {
            playView.setOnClickListener(v->onPlayClick(listener,message,attachment,v));
            playView.setBackgroundResource(R.mipmap.icon_chat_red);
            receivedView.setVisibility(View.GONE);
        }
        // The same listener instance is captured for both handlers; a null listener makes both a
        // no-op, though a long press is still consumed.
        playView.setOnLongClickListener(v->onLongClick(listener, v));
        titleView.setText(attachment.getTitle());
        Glide.with(App.getInstance()).load(attachment.getAvatar()).into(iconView);
    }

    /**
     * Static, so it depends only on its arguments; it forwards with 0 as the first argument and
     * does nothing when there is no listener.
     */
    public static void onPlayClick(ChatMessageAdapter.ChatMessageActionListener listener,IMMessage message,PlayAttachment attachment,View v){
        if (listener!=null){
            listener.onPlayAction(0,message,attachment);
        }
    }

    private boolean onLongClick(ChatMessageAdapter.ChatMessageActionListener listener,View v){
        if (listener!=null){
            // The push content is changed on the message itself before it is handed to the
            // listener.
            message.setPushContent("-1");
            listener.onResendClick(message);
        }
        return true;
    }
}
