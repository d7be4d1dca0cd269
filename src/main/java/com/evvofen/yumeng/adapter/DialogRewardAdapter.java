/*
 * Binds gift entries into a reward dialog grid through BaseQuickAdapter. For each gift, convert
 * loads its image URL into the icon with Glide as a bitmap, tied to the activity's lifecycle, and
 * fills in the name and price text.
 */
package com.evvofen.yumeng.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.GiftBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 打赏弹框的礼物列表适配器
 */

public class DialogRewardAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    private Activity activity;

    /**
     * Replaced by the constructor argument, so it points at the same list handed to the superclass
     * and may be null.
     */
    private ArrayList<GiftBean> gifts = new ArrayList<>();


    /**
     * @param layoutResId 布局的id
     * @param data        数据源
     */
    public DialogRewardAdapter(Activity activity, int layoutResId, @Nullable ArrayList<GiftBean> data) {
        // The superclass inflates layoutResId for every row, so that layout must contain the icon,
        // name and price view ids.
        super(layoutResId, data);
        this.activity = activity;
        this.gifts = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GiftBean giftBean) {

        ImageView giftImg = baseViewHolder.getView(R.id.iv_item_gifticon);

        //加载图片
        Glide.with(activity)
                .asBitmap()
                .load(giftBean.getUrl())
                .into(giftImg);

        //填充数据
        baseViewHolder
                .setText(R.id.tv_item_giftname, giftBean.getGiftName())
                .setText(R.id.tv_item_price, giftBean.getPrice() + "");


    }
}
