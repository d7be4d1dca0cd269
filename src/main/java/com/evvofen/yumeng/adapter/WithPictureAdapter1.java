/*
 * Lays out a three-column grid of square photo cells for picking pictures. The last tile can be an
 * "add" entry, marked by the host string, which shows the feedback add-picture image and no delete
 * button. Real entries load host plus url with a placeholder and rounded corners, and a badge
 * marks videos. Delete and picture taps go to an optional listener, and nothing happens while it
 * is unset.
 */
package com.evvofen.yumeng.adapter;

import app.util.DisplayUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

public class WithPictureAdapter1 extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    /**
     * Overwritten in the constructor with the list given to super; it can therefore end up null.
     */
    public List<PhotoInfo> photos = new ArrayList<>();
    public Context context;
    /**
     * Square edge length fixed at construction from the display width.
     */
    public final int itemSize;
    public PictureActionListener listener;

    public WithPictureAdapter1(Context context, int layoutResId, @Nullable List<PhotoInfo> photos) {
        super(layoutResId, photos);
        this.context = context;
        this.photos = photos;
        // Uses a 36dp allowance, so cells come out a little larger. For example, at 3x density on
        // a 1080px screen with a 45px margin: (1080 - 108 - 45) / 3 = 927 / 3 = 309px.
        int spacingPx = DisplayUtils.dp2px(36.0F);
        itemSize = (DisplayUtils.getScreenWidth() - spacingPx -
                context.getResources().getDimensionPixelSize(R.dimen.album_margin_left)) / 3;
    }

    @Override
    public void convert(BaseViewHolder helper, PhotoInfo item) {
        ImageView ivPicture = helper.getView(R.id.iv_itme_picture);
        ImageView deleteButton = helper.getView(R.id.iv_itme_delete);
        // Throws ClassCastException unless the picture sits inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPicture.getLayoutParams();
        params.width = itemSize;
        // The height copies the width (times 1), so every cell stays square.
        params.height = params.width*1;
        // A null host fails this check and is treated as a normal photo.
        if ("add".equals(item.getHost())) {
            // The hidden button still takes its space, so the add tile lines up with the photo
            // tiles.
            deleteButton.setVisibility(View.INVISIBLE);
            ivPicture.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(R.mipmap.feedback_add_pic).into(ivPicture);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            ivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(item.getHost() + item.getUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                    .into(ivPicture);
        }
        // The video badge is VISIBLE only for a "video" file type and GONE otherwise.
        helper.setGone(R.id.iv_video, "video".equals(item.getFileType()));
        // The click handlers capture this bind's item and holder, and are replaced when the view
        // is rebound.
        deleteButton.setOnClickListener(v -> onDeleteClick(item, v));
        ivPicture.setOnClickListener(v -> onPictureItemClick(item, helper, v));
    }

    private void onDeleteClick(PhotoInfo item, View v) {
        if (listener != null) {
            listener.onDelete(item);
        }
    }

    /**
     * helper.getAdapterPosition() is read at tap time and can be -1 if the row is being removed.
     */
    private void onPictureItemClick(PhotoInfo item, BaseViewHolder helper, View v) {
        if (listener != null) {
            listener.onItemClick(item, helper.getAdapterPosition());
        }
    }

    /**
     * Chainable setter; passing null turns off the tap callbacks.
     */
    public WithPictureAdapter1 setPictureListener(PictureActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PictureActionListener {
        void onDelete(PhotoInfo item);

        void onItemClick(PhotoInfo item, int position);
    }
}
