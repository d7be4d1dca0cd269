/*
 * Shows home tab images in a banner, one per HomeTabBean. Each page is a full-size
 * RoundedImageView with 7dp corners and center crop, built in code. onBindView loads the bean's
 * img_url through Glide with the application context. The protected no-argument constructor hands
 * null to the banner adapter, so instances come only from this package or subclasses and start
 * without a data list.
 */
package com.evvofen.yumeng.adapter.banner;

import app.util.DisplayUtils;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.bean.HomeBannerBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

public class HomeTabImageAdapter extends BannerAdapter<HomeBannerBean.HomeTabBean, HomeTabImageAdapter.HomeTabImageHolder> {


    protected HomeTabImageAdapter() {
        // Data starts as null; the pages shown depend on what the banner adapter later receives.
        super(null);
    }

    @Override
    public HomeTabImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundedImageView roundedImageView = new RoundedImageView(parent.getContext());
        // The corner radius is converted from 7dp to pixels for the device density.
        roundedImageView.setCornerRadius(DisplayUtils.dp2px(7.0F));
        roundedImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new HomeTabImageHolder(roundedImageView);
    }

    @Override
    public void onBindView(HomeTabImageHolder holder, HomeBannerBean.HomeTabBean data, int position, int size) {
        // Loads are not bound to the activity's lifecycle, because the application instance is
        // passed to Glide.
        Glide.with(App.getInstance()).load(data.img_url).into(holder.imageView);
    }

    /**
     * Wraps the ImageView page so onBindView can reach it directly.
     */
    public class HomeTabImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public HomeTabImageHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
