/*
 * Shows the coin recharge options as a RecyclerView list and reports a tapped option to the
 * listener given at construction. setData replaces the whole list and refreshes every row. Each
 * ViewHolder keeps the item it last bound, so a tap hands that object back to the caller.
 */
package com.evvofen.yumeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.Wallet;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    public Context context;
    /**
     * Null until setData is called; getItemCount treats null as an empty list, so nothing is bound
     * before data arrives.
     */
    public List<Wallet.CoinPriceConfigBean> coinPriceList;
    /**
     * Called on every row tap with the bound item; it must be non-null, because onClick calls it
     * without a check.
     */
    public OnItemClickListener2 clickListener;

    public RechargeAdapter(Context context, OnItemClickListener2 clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is passed along so that the first row can hide its divider line.
        holder.bind(coinPriceList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return coinPriceList == null ? 0 : coinPriceList.size();
    }

    /**
     * The list is kept by reference, so later changes to it show only after another notify call.
     */
    public void setData(List<Wallet.CoinPriceConfigBean> list) {
        this.coinPriceList = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_forest)
        public TextView mTvForest;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.v_line)
        public View mVLine;

        /**
         * Updated on every bind, so after a view is recycled a tap reports the item currently
         * shown rather than the one the holder was created for.
         */
        public Wallet.CoinPriceConfigBean currentItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(Wallet.CoinPriceConfigBean item,int position) {
            currentItem = item;
            mTvForest.setText(currentItem.getNum() + "");
            // The price is the money_unit text followed by getPrice(), with no formatting of the
            // number.
            mTvPrice.setText(context.getString(R.string.money_unit) + currentItem.getPrice());
            mTvContent.setText(currentItem.getGiftDesc());
            Glide.with(context).load(currentItem.getIcon()).into(ivIcon);
            // The divider is hidden on the first row only, so lines appear only between options.
            mVLine.setVisibility(position == 0?View.GONE:View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(currentItem);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(Wallet.CoinPriceConfigBean item);
    }

}
