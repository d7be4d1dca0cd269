/*
 * Shows already decoded Bitmaps as banner pages, without any image loading. Each page is a
 * RoundedImageView built in code that fills its parent, with a zero corner radius and FIT_CENTER
 * scaling. onBindView sets the bitmap for that position straight onto the view, so the caller
 * keeps ownership of the bitmaps.
 */
package com.evvofen.yumeng.adapter.banner;

import app.util.DisplayUtils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public  class ShareImageAdapter extends BannerAdapter<Bitmap, ShareImageAdapter.ShareImageHolder> {


    public ShareImageAdapter(List<Bitmap> datas) {
        super(datas);
    }

    @Override
    public ShareImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundedImageView roundedImageView = new RoundedImageView(parent.getContext());
        // A 0dp radius gives square corners, even though a RoundedImageView is used.
        roundedImageView.setCornerRadius(DisplayUtils.dp2px(0.0F));
        roundedImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER shows the whole bitmap scaled to fit, leaving empty bands when its aspect
        // ratio differs from the page.
        roundedImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ShareImageHolder(roundedImageView);
    }

    //更新数据
    @Override
    public void onBindView(ShareImageHolder holder, Bitmap data, int position, int size) {
        // The bitmap is set synchronously on the main thread; the adapter never scales, copies or
        // recycles it.
        holder.imageView.setImageBitmap(data);
    }

    /**
     * Holds the page view typed as an ImageView for onBindView.
     */
    public class ShareImageHolder extends RecyclerView.ViewHolder{

       public ImageView imageView;

        public ShareImageHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }


}
