/*
 * Shows an image message as a rounded picture inside the shared row. The constructor adds the
 * image layout to flContent. bind first runs the shared binding, then chooses a local thumbnail or
 * file path, or starts a download when neither exists. It then loads the picture with corner
 * shapes chosen by direction. A tap opens WatchImageActivity with the message. A long press passes
 * the message to the adapter listener's onResendClick.
 */
package com.evvofen.yumeng.message.chat.holder;

import app.util.ChannelSwitches;
import app.util.DisplayUtils;
import app.util.ImageLoader;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.activity.WatchImageActivity;
import com.evvofen.yumeng.widget.RoundAngleImageView;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.ui.SelectiveRoundedCorners;

import com.bumptech.glide.request.RequestOptions;

/**
 * ChatMessageImageViewHolder,负责处理、显示Image类型的消息
 */

public class ChatMessageImageViewHolder extends ChatMessageDefaultViewHolder {
    public RoundAngleImageView imageView;
    public ImageAttachment attachment;
    /**
     * Refreshed from adapter.isSelectionMode() on each bind; it only has an effect for incoming
     * images.
     */
    public boolean showOriginal =false;

    public ChatMessageImageViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        // Inflated without a parent and then added to flContent, so each holder gets its own copy
        // of the image layout.
        View contentView=View.inflate(activity, R.layout.chat_message_item_image,null); //使用holder专属的布局
        imageView=contentView.findViewById(R.id.image_view);
        flContent.addView(contentView);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message,position);
        attachment= (ImageAttachment) message.getAttachment();
        // Without an attachment, bind stops after the shared binding and leaves the previous image
        // and listeners on the recycled view.
        if (attachment==null){
            return;
        }
        if (adapter!=null){
            showOriginal=adapter.isSelectionMode();
        }

        // The thumbnail path is preferred over the full path; when neither is set the url stays
        // empty.
        String url="";
        if (!TextUtils.isEmpty(attachment.getThumbPath())){
            url=attachment.getThumbPath();
        }else if (!TextUtils.isEmpty(attachment.getPath())){
            url=attachment.getPath();
        }else if (this.message.getAttachStatus()== AttachStatusEnum.transferred||this.message.getAttachStatus()==AttachStatusEnum.def){
            downloadAttachment4(true);
        }
        if (isIncoming()){
            // Incoming images with both showOriginal and the channel switch on also get
            // ImageLoader.roundedCornerOptions(); otherwise the two incoming branches are the
            // same.
            if (showOriginal && ChannelSwitches.isMsgBlurOn()){
                Glide.with(App.getInstance()).asBitmap().load(url).apply(RequestOptions.placeholderOf(R.mipmap.icon_tupian)).apply(RequestOptions.bitmapTransform(new SelectiveRoundedCorners(20,false,true,true,true))).apply(ImageLoader.roundedCornerOptions()).into(imageView);
                // The top-left corner is left square and the other three use 20dp, on the side
                // next to the left-hand avatar.
                imageView.setTopLeftRadius(DisplayUtils.dp2px(0)).setBottomLeftRadius(DisplayUtils.dp2px(20)).setTopRightRadius(DisplayUtils.dp2px(20)).setBottomRightRadius(DisplayUtils.dp2px(20));
            }else {
                Glide.with(App.getInstance()).asBitmap().load(url).apply(RequestOptions.placeholderOf(R.mipmap.icon_tupian)).apply(RequestOptions.bitmapTransform(new SelectiveRoundedCorners(20,false,true,true,true))).into(imageView);
                imageView.setTopLeftRadius(DisplayUtils.dp2px(0)).setBottomLeftRadius(DisplayUtils.dp2px(20)).setTopRightRadius(DisplayUtils.dp2px(20)).setBottomRightRadius(DisplayUtils.dp2px(20));
            }
        }else {
            Glide.with(App.getInstance()).asBitmap().load(url).apply(RequestOptions.placeholderOf(R.mipmap.icon_tupian)).apply(RequestOptions.bitmapTransform(new SelectiveRoundedCorners(20,true,false,true,true))).into(imageView);
            // Outgoing images mirror this: the top-right corner next to the right-hand avatar is
            // square, the others 20dp.
            imageView.setTopLeftRadius(DisplayUtils.dp2px(20)).setBottomLeftRadius(DisplayUtils.dp2px(20)).setTopRightRadius(DisplayUtils.dp2px(0)).setBottomRightRadius(DisplayUtils.dp2px(20));
        }
        imageView.setOnClickListener(v->onImageClick(v));
        imageView.setOnLongClickListener(v->onImageLongClick(v));
    }
    private void onImageClick(View v){
        Intent i=new Intent(activity,WatchImageActivity.class);
        // The message is passed under IMMessage's simple class name as the extra key, so the
        // receiving activity must read it with that same key.
        i.putExtra(IMMessage.class.getSimpleName(),message);
        activity.startActivity(i);
    }
    private boolean onImageLongClick(View v){
        ChatMessageAdapter.ChatMessageActionListener listener =adapter.getListener();
        if (listener!=null){
            listener.onResendClick(message);
        }
        // Returning true consumes the long press, so the tap handler does not also fire.
        return true;
    }

}
