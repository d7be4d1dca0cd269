/*
 * Supplies one ViewPager page per image message, each holding a PhotoView and a progress spinner.
 * A page with a downloaded image is drawn with Glide at once; otherwise the spinner shows and a
 * download is requested, and the owning activity later fills the page. Every page is tagged with
 * its message uuid and its PhotoView with the message, so the activity can locate it on status
 * updates and long presses.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class WatchImageAdapter extends PagerAdapter {

    public List<IMMessage> messages;

    public View.OnClickListener clickListener;

    public View.OnLongClickListener longClickListener;

    public WatchImageAdapter(View.OnClickListener clickListener, View.OnLongClickListener longClickListener, List<IMMessage> messages) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages.
        if (messages != null && !messages.isEmpty()) {
            return messages.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; it is attached to the container manually further down.
        View layout = View.inflate(container.getContext(), R.layout.watch_image_item, null);
        PhotoView photoView = layout.findViewById(R.id.photo_view);
        ProgressBar progress = layout.findViewById(R.id.progress);

        // hide
        progress.setVisibility(View.GONE);

        // fill image
        IMMessage message = messages.get(position);
        // The cast assumes the list holds image messages only.
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        // With no attachment the page stays blank and shows no spinner.
        if (attachment != null) {
            if (isImageLoaded(message)) {
                Glide.with(App.getInstance())
                        .asBitmap()
                        .load(attachment.getPath())
                        .into(photoView);
            } else {
                progress.setVisibility(View.VISIBLE);
                // The download result arrives through the activity's status observer, not here.
                downloadImage(message);
            }
        }

        photoView.setOnClickListener(clickListener);
        photoView.setOnLongClickListener(longClickListener);

        // attach message
        photoView.setTag(R.id.message, message);

        // attach tag
        layout.setTag(message.getUuid());

        container.addView(layout);
        // The layout itself is the page key, matched in isViewFromObject.
        return layout;
    }

    /**
     * Unlike the activity's isImageReady, this skips the instanceof check and casts directly.
     */
    public final boolean isImageLoaded(IMMessage message) {
        return (message.getAttachStatus() == AttachStatusEnum.transferred)
                && (!TextUtils.isEmpty(((ImageAttachment) message.getAttachment()).getPath()));
    }

    public final void downloadImage(IMMessage message) {
        NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same layout that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages use their layout as key, so identity comparison is enough.
        return view == o;
    }
}
