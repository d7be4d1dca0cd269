/*
 * Shows each wallet page description entry as a row with its title and content text. The
 * constructor passes no data, so the list must be supplied later.
 */
package com.evvofen.yumeng.adapter;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.Wallet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FemaleWalletContentAdapter extends BaseQuickAdapter<Wallet.NewPageDescBean,BaseViewHolder> {

    public FemaleWalletContentAdapter() {
        super(R.layout.item_female_wallet_content);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Wallet.NewPageDescBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
