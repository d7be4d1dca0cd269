/*
 * Renders appeal-list rows: each title is a fixed prefix followed by the item's content joined
 * with spaces, with the content part colored, and the time is shown as given.
 */
package com.evvofen.yumeng.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.AppealListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppealListAdapter extends BaseQuickAdapter<AppealListBean.ListBean, BaseViewHolder> {
    private Context context;

    public AppealListAdapter(Context context) {
        super(R.layout.item_rv_appeal);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppealListBean.ListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        String content = "有人匿名评价了你" + TextUtils.join(" ", item.getContent());
        SpannableString str = new SpannableString(content);
        // The span starts at 8, the prefix's length, so only the joined content is colored; e.g.
        // content [a, b] gives the prefix plus "a b", colored from 8 to the end. With empty
        // content the span is empty.
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_E4CCAA)), 8, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(str);

        TextView tvTime = helper.getView(R.id.tv_date_time);
        tvTime.setText(item.getTime());
    }

    @Override
    public void setNewData(@Nullable List<AppealListBean.ListBean> data) {
        super.setNewData(data);
    }
}
