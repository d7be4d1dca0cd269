/*
 * Renders a task list that mixes section-title rows (view type 1) with task rows (view type 0). A
 * task row shows its title, its reward followed by the coin word, a progress counter for tasks of
 * more than one step, and a status button. The button's text, colour and background are chosen by
 * a status code from 1 to 4. Taps on the button reach the base adapter's child-click listener.
 */
package com.evvofen.yumeng.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.TaskListBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskListAdapter extends BaseMultiItemQuickAdapter<TaskListBean.ListBean, BaseViewHolder> {

    public TaskListAdapter() {
        // Starts with no data; each item's view type selects one of the two layouts registered
        // below.
        super(null);
        addItemType(0, R.layout.item_task_list);
        addItemType(1, R.layout.item_task_list_title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskListBean.ListBean item) {
        // Title rows need only their text, so the return skips all of the task-row binding.
        if (helper.getItemViewType() == 1) {//展示标题UI
            helper.setText(R.id.tv_title, item.getTitle());
            return;
        }
        helper.setText(2131297566, item.getTitle());
        // A reward of 20 shows "+20" followed by the localized coin string.
        helper.setText(R.id.tv_coin, "+" + item.getReward() + mContext.getString(R.string.coin));
        int totalNum = item.getOverallProgress();
        // In this holder the boolean passed to setGone means visible: an overall progress of 3
        // with current 1 shows "1/3", while an overall progress of 1 or less hides the counter.
        if (totalNum > 1) {
            helper.setGone(R.id.tv_number, true);
            helper.setText(R.id.tv_number, item.getCurrentProgress() + "/" + item.getOverallProgress());
        } else {
            helper.setGone(R.id.tv_number, false);
        }
        TextView textView = helper.getView(R.id.tv_button);
        //状态：1.待完成 2.待领取 3.已领取 4.审核中
        switch (item.getStatus()) {
            case 1:
                textView.setText(mContext.getString(R.string.go_complete));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                textView.setBackgroundResource(R.drawable.shape_task_status_go_complete);
                break;
            case 2:
                textView.setText(mContext.getString(R.string.to_be_receive));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_CEAA61));
                textView.setBackgroundResource(R.drawable.shape_task_status_receive);
                break;
            case 3:
                textView.setText(mContext.getString(R.string.received));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                textView.setBackgroundResource(R.drawable.shape_task_status_complete);
                break;
            // A status outside 1 to 4 matches no case, so the button keeps the text and style left
            // from its previous binding.
            case 4:
                textView.setText(mContext.getString(R.string.reviewing));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                textView.setBackgroundResource(R.drawable.shape_task_status_complete);
                break;
        }
        // Registers the button with the adapter's child-click mechanism, so the host receives the
        // tapped row's position.
        helper.addOnClickListener(R.id.tv_button);
    }
}
