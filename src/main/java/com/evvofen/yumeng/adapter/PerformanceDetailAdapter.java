/*
 * Lists performance detail records, each row showing the record's source, add time and grade in
 * three text views bound through ButterKnife. The adapter takes no constructor arguments: callers
 * fill the public context and details fields, and a null details list shows no rows.
 */
package com.evvofen.yumeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.PerformanceDetail;

import java.util.List;

/**
 * 朕的业绩明细
 */

public class PerformanceDetailAdapter extends RecyclerView.Adapter<PerformanceDetailAdapter.ViewHolder> {

    /**
     * Must be set before rows are created, because onCreateViewHolder inflates through it.
     */
    public Context context;
    public List<PerformanceDetail> details;

    @NonNull
    @Override
    public PerformanceDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_performance_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PerformanceDetailAdapter.ViewHolder holder, int position) {
        // Each holder is rebound to the record at its current position.
        holder.bindDetail(details.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_fraction)
        public TextView mTvFraction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindDetail(PerformanceDetail detail) {
            mTvTitle.setText(detail.getSource());
            mTvTime.setText(detail.getAddTime());
            mTvFraction.setText(detail.getGrade());
        }
    }
}
