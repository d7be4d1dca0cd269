/*
 * Shows photo thumbnails as square cells sized for three per row. An item whose host is "add"
 * becomes an add tile with its delete button hidden; any other item loads host plus url with a
 * placeholder and rounded corners, and shows a video badge when its file type is "video". Taps on
 * the delete button or the picture go to the PictureActionListener set through setPictureListener,
 * and are ignored while none is set.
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

public class WithPictureAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    /**
     * The constructor replaces this initial empty list with the caller's list, the same one handed
     * to super, so it is null if null was passed.
     */
    public List<PhotoInfo> photos = new ArrayList<>();
    public Context context;
    /**
     * Cell edge in pixels, computed once in the constructor; later screen-size changes do not
     * update it.
     */
    public final int itemSize;
    public PictureActionListener listener;

    public WithPictureAdapter(Context context, int layoutResId, @Nullable List<PhotoInfo> photos) {
        super(layoutResId, photos);
        this.context = context;
        this.photos = photos;
        // Screen width minus 44dp and the album_margin_left dimension, split three ways with
        // integer division. For example, on a 1080px screen at 3x density with a 45px margin:
        // (1080 - 132 - 45) / 3 = 301px.
        int spacingPx = DisplayUtils.dp2px(44.0F);
        itemSize = (DisplayUtils.getScreenWidth() - spacingPx - context.getResources().getDimensionPixelSize(R.dimen.album_margin_left)) / 3;
    }

    @Override
    public void convert(BaseViewHolder helper, PhotoInfo item) {
        ImageView ivPicture = helper.getView(R.id.iv_itme_picture);
        ImageView deleteButton = helper.getView(R.id.iv_itme_delete);
        // The cast needs the picture's parent to be a RelativeLayout, or a ClassCastException is
        // thrown; width and height both get itemSize, so the cell is square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPicture.getLayoutParams();
        params.width = itemSize;
        params.height = params.width;
        // Comparing the constant first keeps a null host from throwing; it then takes the non-add
        // branch.
        if ("add".equals(item.getHost())) {
            // INVISIBLE rather than GONE keeps the button's space, so add tiles lay out like photo
            // cells.
            deleteButton.setVisibility(View.INVISIBLE);
            ivPicture.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(R.mipmap.icon_dynamic_add_image).into(ivPicture);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            ivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(item.getHost() + item.getUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                    .into(ivPicture);
        }
        // With BaseViewHolder.setGone the badge is VISIBLE when the condition is true and GONE
        // otherwise.
        helper.setGone(R.id.iv_video, "video".equals(item.getFileType()));
        // Listeners are set again on every bind, so a recycled view always reports the item it
        // currently shows.
        deleteButton.setOnClickListener(v -> onDeleteClick(item, v));
        ivPicture.setOnClickListener(v -> onPictureItemClick(item, helper, v));
    }

    private void onDeleteClick(PhotoInfo item, View v) {
        if (listener != null) {
            listener.onDelete(item);
        }
    }

    /**
     * The position is read when the tap happens, not at bind time; RecyclerView can report
     * NO_POSITION (-1) while a removal is pending.
     */
    private void onPictureItemClick(PhotoInfo item, BaseViewHolder helper, View v) {
        if (listener != null) {
            listener.onItemClick(item, helper.getAdapterPosition());
        }
    }

    /**
     * Returns the adapter itself so the call can be chained right after construction.
     */
    public WithPictureAdapter setPictureListener(PictureActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PictureActionListener {
        void onDelete(PhotoInfo item);

        void onItemClick(PhotoInfo item, int position);
    }
}
