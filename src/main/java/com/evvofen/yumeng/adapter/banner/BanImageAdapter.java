/*
 * Supplies banner pages for a list of banner beans. onCreateHolder builds each page in code as a
 * RoundedImageView that fills its parent, with 7dp corners and center-crop scaling. onBindView
 * then loads the bean's bannerUrl into that view with Glide. The holder simply exposes the same
 * view as an ImageView, so binding needs no findViewById.
 */
package com.evvofen.yumeng.adapter.banner;

import app.util.DisplayUtils;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.bean.respond.BannerListBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public  class BanImageAdapter extends BannerAdapter<BannerListBean.BannerDataListBean, BanImageAdapter.BannerImageHolder> {

    public BanImageAdapter(List<BannerListBean.BannerDataListBean> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundedImageView roundedImageView = new RoundedImageView(parent.getContext());
        // 7dp is converted to pixels, so the corner looks the same on any screen density.
        roundedImageView.setCornerRadius(DisplayUtils.dp2px(7.0F));
        // MATCH_PARENT on both axes makes the image take the banner's full page size.
        roundedImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BanImageAdapter.BannerImageHolder(roundedImageView);
    }

    //更新数据
    @Override
    public void onBindView(BanImageAdapter.BannerImageHolder holder, BannerListBean.BannerDataListBean data, int position, int size) {
        // Glide is tied to the application object, so these loads follow the app's lifecycle
        // rather than the host screen's.
        Glide.with(App.getInstance()).load(data.bannerUrl).into(holder.imageView);
    }

    /**
     * itemView and imageView are the same object; imageView only saves a cast.
     */
    public class BannerImageHolder extends RecyclerView.ViewHolder{

       public ImageView imageView;

        public BannerImageHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }


}
