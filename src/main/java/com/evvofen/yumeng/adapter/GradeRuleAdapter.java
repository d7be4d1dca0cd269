/*
 * Lists grade rules as rows of description and value text, reusing the grade bean. Its fraction
 * fills the value field, and the divider's visibility depends on the row's adapter position.
 */
package com.evvofen.yumeng.adapter;

import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.GradeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GradeRuleAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {
    public GradeRuleAdapter(@Nullable List<GradeBean> data) {
        super(R.layout.item_grade_rule, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GradeBean item) {
        // The first row hides its divider line; every other row shows it.
        helper.setGone(R.id.v_line, helper.getAdapterPosition() != 0);

        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_value, item.getFraction());
    }
}
