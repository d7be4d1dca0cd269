/*
 * Shows a location message as a map thumbnail with the address underneath. The constructor adds
 * the location layout to flContent. bind reads the LocationAttachment, sizes both views from a
 * width of half the screen, and loads a fixed map background image. A tap opens the map through
 * the UI kit's location provider when one is set. A long press goes to the adapter listener's
 * onResendClick.
 */
package com.evvofen.yumeng.message.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.netease.nim.uikit.NimUIKitImpl;
import com.netease.nim.uikit.common.MsgThumbImageView;
import com.netease.nim.uikit.emoji.ImageUtil;
import com.netease.nim.uikit.emoji.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * ChatMessageLocationViewHolder,负责处理定位消息的显示
 */

public class ChatMessageLocationViewHolder extends ChatMessageDefaultViewHolder {
    public TextView addressText; //详细地址
    public MsgThumbImageView mapImage; //地图缩略图
    public ChatMessageLocationViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        View contentView=View.inflate(activity,R.layout.chat_message_item_location,null);
        mapImage=contentView.findViewById(R.id.image_view);
        addressText=contentView.findViewById(R.id.tv_address);
        flContent.addView(contentView);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message,position);
        // The attachment is read through this.message, which super.bind has just set.
        LocationAttachment attachment=(LocationAttachment)this.message.getAttachment();
        addressText.setText(attachment.getAddress());

        // The bounds come back as width then height for the given width; for example, on a
        // 1080px-wide screen the width passed in is 540.
        int[] bounds= ImageUtil.getBoundWithLength(getMapWidth(), R.mipmap.nim_location_bk, true);
        int viewWidth=bounds[0];
        int viewHeight=bounds[1];

        setViewsSize(viewWidth,viewHeight,mapImage);
        // The cast truncates; for example, a map height of 301 gives 301 * 0.38 = 114.38, so the
        // address view is 114px tall.
        setViewsSize(viewWidth, (int) (viewHeight * 0.38), addressText); //地址栏高度为地图高度的0.38

        mapImage.loadAsResource(R.mipmap.nim_location_bk,R.drawable.nim_message_item_round_bg);

        // The lambda captures this bind's attachment, so a tap opens the coordinates of the
        // message currently shown.
        mapImage.setOnClickListener(v->onMapClick(attachment,v));
        mapImage.setOnLongClickListener(v->onLongClick(v));
    }

    private void onMapClick(LocationAttachment attachment,View v){
        // Without a registered location provider the tap does nothing; longitude is passed before
        // latitude.
        if (NimUIKitImpl.getLocationProvider()!=null){
            NimUIKitImpl.getLocationProvider().openMap(activity,attachment.getLongitude(),attachment.getLatitude(),attachment.getAddress());
        }
    }
    private boolean onLongClick(View v){
        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();
        if (listener!=null){
            listener.onResendClick(message);
        }
        return true;
    }
    public static int getMapWidth()
    {
        // The cast truncates, so a 1081px screen also gives 540.
        return (int) (ScreenUtil.screenWidth * 0.5);
    }
}
