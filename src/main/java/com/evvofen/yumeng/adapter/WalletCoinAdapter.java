/*
 * Lists coin purchase packages, each with a coin count, a price and optional gift text, and
 * highlights the package at selectedPosition.
 */
package com.evvofen.yumeng.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.Wallet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WalletCoinAdapter extends BaseQuickAdapter<Wallet.CoinPriceConfigBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first package starts highlighted. Nothing in this adapter changes it;
     * callers set it and refresh the list.
     */
    public int selectedPosition;

    public WalletCoinAdapter() {
        super(R.layout.item_wallet_coin);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Wallet.CoinPriceConfigBean item) {
        LinearLayout ll_item = holder.getView(R.id.ll_item);
        // The matching row gets the selected state and gold number text, and all others get gray
        // text. Both branches set the colour, so recycled rows never keep a stale highlight.
        if (selectedPosition == holder.getAdapterPosition()) {
            ll_item.setSelected(true);
            holder.setTextColor(R.id.tv_number, Color.parseColor("#F1DCA1"));
        } else {
            ll_item.setSelected(false);
            holder.setTextColor(R.id.tv_number, Color.parseColor("#9A9898"));
        }
        holder.setText(R.id.tv_number, String.valueOf(item.getNum()));
        // The price is shown after the localized currency unit.
        holder.setText(R.id.tv_coin_price, mContext.getString(R.string.money_unit) + item.getPrice());

        TextView tv_activity = holder.getView(R.id.tv_activity);
        if (TextUtils.isEmpty(item.getGiftDesc())) {
            // INVISIBLE, unlike GONE, keeps the gift text's space, so rows with and without a gift
            // keep the same layout.
            tv_activity.setVisibility(View.INVISIBLE);
        } else {
            tv_activity.setVisibility(View.VISIBLE);
            tv_activity.setText(item.getGiftDesc());
        }
    }
}
