/*
 * Renders tag strings as text items and gives only the first item a 16dp left margin, so the list
 * starts indented.
 */
package com.evvofen.yumeng.adapter;

import app.util.DisplayUtils;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TagAdapter(List<String> data) {
        super(R.layout.item_appraise, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tv_number = helper.getView(R.id.tv_appraise);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv_number.getLayoutParams();
        // Resetting the margin to 0 for every other position matters because views are recycled;
        // otherwise a reused first-item view would keep its 16dp indent.
        params.leftMargin = helper.getAdapterPosition() == 0 ? DisplayUtils.dp2px(16) : 0;
        tv_number.setText(item);
    }
}
