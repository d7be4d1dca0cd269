/*
 * Binds comment tabs to rows that show a tab label and a count capped at 99+, with a red outline
 * on selected tabs and a gray one otherwise.
 */
package com.evvofen.yumeng.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.respond.DetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SendAppraiseAdapter extends BaseQuickAdapter<DetailBean.CommentTab, BaseViewHolder> {
    public SendAppraiseAdapter() {
        super(R.layout.item_send_appraise);
    }

    @Override
    public void convert(BaseViewHolder helper, DetailBean.CommentTab item) {
        // Counts above 99 become "99+": 150 shows "99+", while 99 shows "99".
        String numStr = item.getNum() + "";
        if (item.getNum() > 99) {
            numStr = "99+";
        }
        TextView tv_number = helper.getView(R.id.tv_number);
        tv_number.setText(numStr);
        // The number colour is the same in both states; only the background outline changes with
        // selection.
        tv_number.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
        helper.setText(2131297566, item.getTab());
        if (item.isSelect()) {
            tv_number.setBackgroundResource(R.drawable.common_btn_red_stroke);
        } else {
            tv_number.setBackgroundResource(R.drawable.common_btn_gray_stroke);
        }
    }
}
