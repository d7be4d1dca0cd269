/*
 * Renders users from a like list as rows with a rounded avatar and a formatted nickname, using a
 * layout resource chosen by the caller.
 */
package com.evvofen.yumeng.adapter;

import app.util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.LikeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

/**
 * @Details 送出赞我的列表
 */
public class GiveListAdapter extends BaseQuickAdapter<LikeListBean, BaseViewHolder> {
    public ArrayList<LikeListBean> likeList;
    /**
     * Glide is bound to this Activity rather than the base adapter's context, so image loads
     * follow the Activity's lifecycle.
     */
    public Context activityContext;

    public GiveListAdapter(Activity context , int layoutResId, @Nullable ArrayList<LikeListBean> likeList) {
        super(layoutResId, likeList);
        activityContext = context;
        this.likeList = likeList;
    }

    @Override
    public void convert(BaseViewHolder helper, LikeListBean item) {
        ImageView userIcon = helper.getView(R.id.iv_givelist_usericon);
        TextView userName = helper.getView(R.id.tv_givelist_username);
        // A placeholder icon shows while the avatar loads. The image is then drawn through the
        // app's RoundedCorners transformation with a radius argument of 5.
        Glide.with(activityContext)
                .load(item.getAvatar())
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_mrtx))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into(userIcon);

        userName.setText(StringUtils.formatNickname(item.getNickname()));

    }
}
