/*
 * Binds each grade entry to a row of icon, description and score text. getIcon must return a
 * drawable resource id, because it is passed to setImageResource.
 */
package com.evvofen.yumeng.adapter;

import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.GradeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {

    public GradeAdapter(@Nullable List<GradeBean> data) {
        super(R.layout.item_grade, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GradeBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_fraction, item.getFraction());
    }
}
