/*
 * Shows a list of selectable text options; each row draws the option's content and a checked or
 * empty box icon from its select flag.
 */
package com.evvofen.yumeng.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.SelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    /**
     * The row layout is chosen by the caller; context and data are also stored into the base
     * adapter's fields after the super call.
     */
    public ReportListAdapter(Context mContext, int layoutResId, List<SelectBean> mData) {
        super(layoutResId, mData);
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public void convert(BaseViewHolder helper, SelectBean item) {
        ImageView iv_select = helper.getView(R.id.iv_item_select);
        helper.setText(R.id.tv_item_content, item.getContent());
        // Only this icon reflects selection, so a changed select flag shows only once the row is
        // bound again.
        iv_select.setImageResource(item.isSelect() ? R.mipmap.btn_gou : R.mipmap.btn_xuankuang);
    }
}
