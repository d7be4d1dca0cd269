/*
 * Lists membership price options in a RecyclerView, highlights one as selected and reports the
 * chosen option to an OnItemSelectedListener. setData resets the selection and style and redraws
 * the list. onBindViewHolder fills each row and, while nothing is selected, selects a row flagged
 * as recommended through selectPosition. A tap on a row's frame goes through ItemClickListener,
 * which reads the position from the frame's tag, notifies the listener and redraws every row so
 * the highlight moves. selectedPosition is shared by binding, selectPosition and the click
 * handler.
 */
package com.evvofen.yumeng.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.MemberPrice;

import java.util.List;

public class MemberPriceAdapter extends RecyclerView.Adapter<MemberPriceAdapter.MyViewHolder> {

    /**
     * -1 means nothing is selected; onBindViewHolder compares each row's position against this
     * value to decide which row is drawn selected.
     */
    public int selectedPosition = -1;
    /**
     * Stays 0 unless a bound row has recommend 1 or 2; after that it holds the position of the
     * most recently bound such row, not necessarily the first one.
     */
    public int recommendedPosition = 0;

    public List<MemberPrice.ListBean> items;
    public OnItemSelectedListener listener;
    public Context context;
    public boolean isMemberOnly;


    /**
     * 1 shows the struck-through original price with a 20sp price; any other value hides the
     * original price and uses 28sp.
     */
    public int priceStyle = 0;

    public MemberPriceAdapter(Context context, OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Resetting the selection does not call
     * the listener; that happens on the next bind of a recommended row.
     */
    public void setData(List<MemberPrice.ListBean> items, boolean isMemberOnly, int style) {
        selectedPosition = -1;
        recommendedPosition = 0;
        this.items = items;
        this.isMemberOnly = isMemberOnly;
        priceStyle = style;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout attributes on the item's root are not resolved
        // against the RecyclerView.
        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_member_price, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        MemberPrice.ListBean item = items.get(position);
        holder.tvTitle.setText(item.getTitle());
        float aftertPriceSize;
        if (priceStyle == 1) {
            holder.tvOriginalPrice.setText(context.getString(R.string.original_price) + item.getOriginCashPrice());
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvMemberPrice.setTextSize(20);
            // The first character of the price text is drawn at this fraction of the price size:
            // 0.6 of 20sp gives 12sp here, and 0.4 of 28sp below gives about 11sp.
            aftertPriceSize = 0.6F;
        } else {
            holder.tvOriginalPrice.setVisibility(View.GONE);
            holder.tvMemberPrice.setTextSize(28);
            aftertPriceSize = 0.4F;
        }

        // mTvCoin shows the per-day amount followed by the everyday_price string, and is hidden
        // when that amount is null or empty.
        if (TextUtils.isEmpty(item.getAverage_day_cash())) {
            holder.mTvCoin.setVisibility(View.GONE);
        } else {
            holder.mTvCoin.setVisibility(View.VISIBLE);
            holder.mTvCoin.setText(item.getAverage_day_cash() + context.getString(R.string.everyday_price));
        }

        // Selection is decided during binding: the first recommended row bound while
        // selectedPosition is -1 becomes selected and the listener fires for it. Because the
        // selected flags are set further down, that row is already drawn selected in the same
        // pass.
        if (item.getRecommend() == 1) {
            recommendedPosition = position;
            if (selectedPosition == -1) {
                selectPosition(position);
            }
        } else if (item.getRecommend() == 2) {
            recommendedPosition = position;
            if (selectedPosition == -1) {
                selectPosition(position);
            }
        }

        if (TextUtils.isEmpty(item.getTab())) {
            // INVISIBLE rather than GONE keeps the tag's space in the layout.
            holder.tvRecommend.setVisibility(View.INVISIBLE);
        } else {
            holder.tvRecommend.setText(item.getTab());
            holder.tvRecommend.setVisibility(View.VISIBLE);
        }

        // Both branches set every flag, because a recycled holder keeps the selected state of the
        // row it showed before; any selector on these views follows the flag.
        if (selectedPosition == position) {
            holder.mFlItem.setSelected(true);
            holder.tvTitle.setSelected(true);
            holder.tvOriginalPrice.setSelected(true);
            holder.tvMemberPrice.setSelected(true);
        } else {
            holder.mFlItem.setSelected(false);
            holder.tvTitle.setSelected(false);
            holder.tvOriginalPrice.setSelected(false);
            holder.tvMemberPrice.setSelected(false);
        }

        holder.llPrice.setBackgroundResource(0);

        // Only the first character gets the relative size span; the rest gets a normal style span.
        // With priceStyle 1 and a price of 30, the first character draws at 12sp and the rest at
        // 20sp.
        SpannableString string = new SpannableString(context.getString(R.string.money_unit) + item.getCashPrice());
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(aftertPriceSize);
        string.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        string.setSpan(styleSpan, 1, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvMemberPrice.setText(string);
        // ItemClickListener reads this tag back on a tap, so it is refreshed on every bind of a
        // recycled holder.
        holder.mFlItem.setTag(position);

    }

    @Override
    public int getItemCount() {
        // Reports 0 until setData supplies a non-null list.
        return items == null ? 0 : items.size();
    }

    /**
     * Only meaningful after rows are bound; before that it returns 0 even when no option is
     * recommended.
     */
    public int getRecommendedPosition() {
        return recommendedPosition;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MemberPrice.ListBean item);
    }


    /**
     * Changes the selection and calls the listener only when the index differs and a list is set;
     * an index outside the list throws from items.get. Rows are not redrawn here, so a call from
     * outside onBindViewHolder leaves the old highlight on screen until the next bind.
     */
    public final void selectPosition(int idx) {
        if (selectedPosition != idx) {
            if (items != null) {
                if (listener != null) {
                    listener.onItemSelected(items.get(idx));
                }
                selectedPosition = idx;
            }
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_original_price)
        public TextView tvOriginalPrice;
        @BindView(R.id.tv_member_price)
        public TextView tvMemberPrice;
        @BindView(R.id.tv_recommend)
        public TextView tvRecommend;

        @BindView(R.id.ll_price)
        public LinearLayout llPrice;
        @BindView(R.id.fl_item)
        public FrameLayout mFlItem;

        @BindView(R.id.tv_coin)
        public TextView mTvCoin;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The holder's frame is the tap target; the row it acts on comes from the frame's tag,
            // not from the holder.
            mFlItem.setOnClickListener(new ItemClickListener());

            tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.getPaint().setAntiAlias(true);
        }

    }

    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {


            int position = (int) view.getTag();
            if (selectedPosition != position) {
                if (items != null) {
                    if (listener != null) {
                        listener.onItemSelected(items.get(position));
                    }
                    selectedPosition = position;
                    // Redraws every row rather than only the old and new selection, so the
                    // highlight moves in one pass.
                    notifyDataSetChanged();
                }
            }


        }
    }
}
