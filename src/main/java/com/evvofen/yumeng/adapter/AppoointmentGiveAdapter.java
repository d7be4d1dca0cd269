/*
 * Shows a horizontal row of avatars for the users in a like list, loading each through Glide with
 * a default placeholder. Every item keeps its layout's right margin except the one at position
 * itemCount - 1, which gets none. The original margin is cached on the view, so recycled rows can
 * get it back.
 */
package com.evvofen.yumeng.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.LikeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class AppoointmentGiveAdapter extends BaseQuickAdapter<LikeListBean, BaseViewHolder> {
    public Activity activity;
    /**
     * Supplied by the caller instead of read from the data list, so it has to match the number of
     * items shown for the last-item margin to land correctly.
     */
    public int itemCount;

    public AppoointmentGiveAdapter(Activity activity, int layoutResId, @Nullable List<LikeListBean> data, int itemCount) {
        super(layoutResId, data);
        this.activity = activity;
        this.itemCount = itemCount;
    }

    @Override
    public void convert(BaseViewHolder helper, final LikeListBean item) {
        ImageView giveAvar = helper.getView(R.id.iv_itemfour_userIcoin);
        FrameLayout frameLayout = helper.getView(R.id.fl_icon);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) frameLayout.getLayoutParams();
        // On the first bind the layout's right margin is saved in a tag keyed by R.id.fl_icon;
        // without it, a recycled former last item would keep margin 0.
        if (frameLayout.getTag(R.id.fl_icon) == null) {
            frameLayout.setTag(R.id.fl_icon, layoutParams.rightMargin);
        }
        if (helper.getAdapterPosition() == itemCount - 1) {
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.rightMargin = (Integer) frameLayout.getTag(R.id.fl_icon);
        }
        Glide.with(activity)
                .load(item.getAvatar())
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_mrtx))
                .into(giveAvar);
    }
}
