/*
 * Binds each wallet bill entry to one item_wallet row. It loads the avatar as a bitmap with the
 * default avatar options and 5-unit rounded corners, shows the colored title and the creation
 * time, and adds a currency suffix to the amount. The suffix is one of two strings, chosen by the
 * showPayUnit flag given at construction.
 */
package com.evvofen.yumeng.adapter;

import app.util.ImageLoader;
import app.util.ColorTextUtils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.CoinBillBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

public class WalletEventAdapter extends BaseQuickAdapter<CoinBillBean.DetailListBean, BaseViewHolder> {

    /**
     * Read on every convert call, so changing this public field affects only rows bound after the
     * change.
     */
    public boolean showPayUnit;

    public WalletEventAdapter(boolean showPayUnit) {
        super(R.layout.item_wallet);
        this.showPayUnit = showPayUnit;
    }

    @Override
    public void convert(BaseViewHolder helper, CoinBillBean.DetailListBean item) {
        Glide.with(mContext)
                .asBitmap()
                .load(item.getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.tv_event, ColorTextUtils.buildColoredText(item.getTitle()));
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The amount is shown as the bean returns it, with no number formatting; a null amount
        // would print as "null" followed by the unit.
        String amountStr = item.getAmount();
        // true appends the pay-unit string and false the coin string; for example "20" becomes
        // "20" followed by whichever resource text is chosen.
        if (showPayUnit) {
            helper.setText(R.id.tv_gold_num, amountStr + mContext.getString(R.string.user_center_privacy_album_pay_unit));
        } else {
            helper.setText(R.id.tv_gold_num, amountStr + mContext.getString(R.string.forest_coin));
        }

    }

}
