/*
 * Lists membership price plans as item_register_pay rows and highlights one of them.
 * selectedPosition is -1 until a row is chosen; during binding, the first bound row whose
 * recommend is 1 or 2 takes the selection if none is set yet, and it keeps it after that. The
 * selected row's fl_item is marked selected and its three texts turn dark, while the other rows
 * use white and light text.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.MemberPrice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RegisterPayAdapter extends BaseQuickAdapter<MemberPrice.ListBean, BaseViewHolder> {

    /**
     * A layout position, or -1 for none; it is compared with getLayoutPosition on each bind, so
     * code that changes it must refresh the rows for the highlight to move.
     */
    public int selectedPosition =-1;

    public RegisterPayAdapter() {
        super(R.layout.item_register_pay);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MemberPrice.ListBean item) {
        helper.setText(R.id.tv_date,item.getTitle());
        helper.setText(R.id.tv_price,item.getCashPrice()+mContext.getString(R.string.app_money_unit));
        helper.setText(R.id.tv_day,item.getAverage_day_cash()+mContext.getString(R.string.everyday_price));
        // Selection depends on bind order: if rows 2 and 4 are both recommended and row 2 is bound
        // first, row 2 wins, and row 4 stays unselected even after later binds.
        if(selectedPosition == -1 && (item.getRecommend() == 1 || item.getRecommend() == 2)){
            selectedPosition = helper.getLayoutPosition();
        }
        View rootView = helper.getView(R.id.fl_item);
        if(selectedPosition == helper.getLayoutPosition()){
            rootView.setSelected(true);
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext,R.color.color_623E06));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext,R.color.color_623E06));
            helper.setTextColor(R.id.tv_day, ContextCompat.getColor(mContext,R.color.color_623E06));
        }else{
            rootView.setSelected(false);
            helper.setTextColor(R.id.tv_date,ContextCompat.getColor(mContext,R.color.white));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext,R.color.color_F1DCA1));
            helper.setTextColor(R.id.tv_day, ContextCompat.getColor(mContext,R.color.color_F1DCA1));
        }
    }
}
