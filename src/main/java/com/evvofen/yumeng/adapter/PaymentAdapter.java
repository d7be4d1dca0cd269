/*
 * Shows a single-choice list of payment methods and keeps the chosen position in selectedIndex,
 * which starts at 0. Each row stores its position as its view tag. A tap reads that tag back,
 * updates selectedIndex and refreshes the list so only the tapped row stays checked.
 * getSelectedType then returns the type of the payment at that position.
 */
package com.evvofen.yumeng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.Payment;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式适配器
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentHolder> {

    public Context context;
    public List<Payment> payments;
    /**
     * This is a position in payments, not a payment type. setData does not reset it, so it must
     * stay inside any new list.
     */
    public int selectedIndex;
    /**
     * Zero means the default item_payment layout.
     */
    public int layoutId;

    public boolean paymentEnabled;

    public PaymentAdapter(Context context) {
        this(context, 0);
    }
    public PaymentAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }
    /**
     * A null list falls back to the two built-in methods: type 0 at position 0 and type 1 at
     * position 1.
     */
    public PaymentAdapter(Context context, int layoutId, List<Payment> payments) {
        this.context = context;
        if (payments == null)
            this.payments = createDefaultPayments();
        else
            this.payments = payments;
        this.layoutId = layoutId;
    }

    public final List<Payment> createDefaultPayments() {
        List<Payment> payments = new ArrayList<>();
        payments.add(new Payment(0, R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
        payments.add(new Payment(1, R.mipmap.icon_payment_weixin, App.getInstance().getString(R.string.payment_weixin)));
        return payments;
    }

    @NonNull
    @Override
    public PaymentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View.inflate with no parent leaves the row without layout params, so the holder sets
        // them.
        return new PaymentHolder(View.inflate(context, layoutId == 0 ? R.layout.item_payment : layoutId, null));
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHolder holder, int position) {
        Payment payment = payments.get(position);
        holder.tvName.setText(payment.getName());
        holder.ivIcon.setImageResource(payment.getIcon());
        // Rebinding every row after a change is what unchecks the old selection.
        holder.checkBox.setChecked(selectedIndex == position);
        // onItemClick reads this tag back as an int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return payments == null ? 0 : payments.size();
    }
    public void setData(List<Payment> data) {
        payments = data;
        notifyDataSetChanged();
    }

    /**
     * 设置支付开关，关闭时若选中类型 2 则恢复默认选中
     */
    public void setPaymentEnabled(boolean enable) {
        if (payments == null || payments.isEmpty())
            return;
        paymentEnabled = enable;
        // 支付方式恢复默认
        if (!enable && payments.get(selectedIndex).getType() == 2) {
            selectedIndex = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的方式
     */
    public int getSelectedType() {
        if (payments != null) {
            // Throws if payments is empty or selectedIndex is past its end; only a null list
            // returns 0.
            return payments.get(selectedIndex).getType();
        }
        return 0;
    }

    public class PaymentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.checkBox)
        public CheckBox checkBox;

        public PaymentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            itemView.setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        private void onItemClick(View view) {
            int index = (int) view.getTag();
            if (selectedIndex != index) {
                // Checks the tapped box at once; the full refresh below then clears the previously
                // selected row.
                checkBox.setChecked(true);
                selectedIndex = index;
                PaymentAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
