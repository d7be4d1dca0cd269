/*
 * Shows each comment tab as a chip labelled with its tag text and count, with extra left spacing
 * only before the first chip.
 */
package com.evvofen.yumeng.adapter;

import app.util.DisplayUtils;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.respond.DetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AppraiseAdapter extends BaseQuickAdapter<DetailBean.CommentTab, BaseViewHolder> {
    public AppraiseAdapter() {
        super(R.layout.item_appraise);
    }

    @Override
    public void convert(BaseViewHolder helper, DetailBean.CommentTab item) {
        TextView textView = helper.getView(R.id.tv_appraise);
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) textView.getLayoutParams();
        // Position 0 gets a 16dp left margin and all others get 0; setting 0 explicitly stops a
        // recycled first chip from keeping its margin.
        layoutParams.leftMargin=helper.getAdapterPosition()==0? DisplayUtils.dp2px(16.0F):0;
        // The label joins tab and count, so a tab "Nice" with num 3 shows "Nice(3)".
        textView.setText(item.getTab()+"("+item.getNum()+")");
    }
}
