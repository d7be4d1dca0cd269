/*
 * Displays invitation codes in a RecyclerView. Each row shows the code through codeFormat and its
 * age as days, hours or minutes. The public fields context, codeFormat, invitationCodes and
 * clickListener must be set before rows are created or bound. Each holder binds its views with
 * ButterKnife and attaches the shared listener to the whole row. The row is tagged with the raw
 * code so the listener can read it.
 */
package com.evvofen.yumeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.SingleClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.InvitationCodeBean;

import java.util.List;
import java.util.Locale;

public class InvitationCodeAdapter extends RecyclerView.Adapter<InvitationCodeAdapter.ViewHolder> {
    /**
     * Format pattern that receives the code as its single argument.
     */
    public String codeFormat;
    public List<InvitationCodeBean> invitationCodes;
    public Context context;
    public SingleClickListener clickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(invitationCodes.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation_code, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before data arrives.
        return invitationCodes == null ? 0 : invitationCodes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invitation_code)
        public TextView mTvInvitationCode;
        @BindView(R.id.tv_time)
        public TextView mTvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is read when the holder is created, so changing clickListener later
            // affects only holders created afterwards.
            itemView.setOnClickListener(clickListener);
        }

        public void bindData(InvitationCodeBean invitationCode) {
            String ic = invitationCode.getCode();
            String displayText = String.format(codeFormat, ic);
            mTvInvitationCode.setText(displayText);
            itemView.setTag(ic);

            // Elapsed milliseconds since the code's time. For example, 90,000,000 gives 1 day, and
            // 5,400,000 gives 0 days and then 1 hour. dayCount is reused for hours and minutes.
            long timeInterval = System.currentTimeMillis() - invitationCode.getTime();
            long dt = 86_400_000L;
            long dayCount = timeInterval / dt;
            if (dayCount > 0) {
                mTvTime.setText(String.format(Locale.CHINESE, context.getString(R.string.day_count_tip), dayCount));
            } else {
                dt = 3_600_000L;
                dayCount = timeInterval / dt;
                if (dayCount > 0) {
                    mTvTime.setText(String.format(Locale.CHINESE, context.getString(R.string.hour_count_tip), dayCount));
                } else {
                    dt = 60_000L;
                    dayCount = timeInterval / dt;
                    // Under a minute gives 0, so it is shown as 1 minute. A time ahead of now
                    // gives a negative value and is also shown as 1 minute.
                    if (dayCount <= 0L) {
                        dayCount = 1;
                    }

                    mTvTime.setText(String.format(Locale.CHINESE, context.getString(R.string.minute_count_tip), dayCount));
                }
            }
        }
    }
}
