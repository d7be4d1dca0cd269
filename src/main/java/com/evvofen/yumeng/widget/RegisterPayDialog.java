/*
 * Shows a payment-method picker. On construction it inflates the layout, attaches a PaymentAdapter
 * to the list, sizes the window, and asks ApiService for the pay-way switches. The enabled
 * switches become Payment rows in the adapter. setPayInfo fills in the title and amount, and
 * getSelectedIndex reads the adapter's selection. The pay-now button notifies PayListener before
 * the dialog closes, and the activity reference guards show and dismiss against a finishing host.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import errors.ErrorHandler;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.PaymentAdapter;
import com.evvofen.yumeng.bean.PayWaySwitchBean;
import com.evvofen.yumeng.bean.Payment;
import com.evvofen.yumeng.exception.ForestException;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;

public class RegisterPayDialog extends Dialog {
    @BindView(R.id.tv_payMoney)
    public TextView mTvPayMoney;
    @BindView(R.id.rv_payment)
    public RecyclerView mRvPayment;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    public final PaymentAdapter adapter;
    public Activity activity;
    public View contentView;
    public PayListener listener;

    public RegisterPayDialog(@NonNull Activity activity, PayListener listener) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        if (contentView == null) {
            contentView = (LayoutInflater.from(getContext())
                    .inflate(R.layout.dialog_register_pay, null));
        }
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        adapter = new PaymentAdapter(activity);
        mRvPayment.setAdapter(adapter);
        mRvPayment.setLayoutManager(new LinearLayoutManager(activity));
        this.listener = listener;

        setCanceledOnTouchOutside(true);

        //调整Dialog宽度为屏幕宽度减去80dp
        Window window = getWindow();
        // When there is no window the constructor returns here, so neither the width nor the
        // pay-way request is applied.
        if (window == null) {
            return;
        }
        // For example, on a 1080 px screen where dp2px(80) gives 240, the width is 840 px.
        window.setLayout(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        loadPayWays();
    }

    /**
     * Builds rows only from entries whose switch is 1, kept in server order. A null list leaves
     * the adapter untouched, while a list with nothing enabled sets an empty one.
     */
    private void bindPayTypes(PayWaySwitchBean payWaySwitch) throws Exception {
        List<PayWaySwitchBean.PayTypeSwitchBean> switchやつ = payWaySwitch.getPayTypeSwitch();
        if (switchやつ != null) {
            List<Payment> payments = new ArrayList<>();
            for (PayWaySwitchBean.PayTypeSwitchBean payTypeSwitchBean : switchやつ) {
                if (payTypeSwitchBean.getSwitchX() == 1) {
                    // Each known pay type maps to a Payment with a fixed first argument and icon.
                    // wp gives 1 and yplWx gives 5, both with the weixin icon and label. ap gives
                    // 0, yplAli gives 4 and ymd gives 3, all with the zhifubao icon and label.
                    // Unknown types are dropped, so [wp on, ap off, ymd on] yields rows 1 then 3.
                    if ("wp".equals(payTypeSwitchBean.getPayType())) {
                        payments.add(new Payment(1, R.mipmap.icon_payment_weixin, App.getInstance().getString(R.string.payment_weixin)));
                    } else if ("yplWx".equals(payTypeSwitchBean.getPayType())) {
                        payments.add(new Payment(5, R.mipmap.icon_payment_weixin, App.getInstance().getString(R.string.payment_weixin)));
                    } else if ("ap".equals(payTypeSwitchBean.getPayType())) {
                        payments.add(new Payment(0, R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
                    } else if ("yplAli".equals(payTypeSwitchBean.getPayType())) {
                        payments.add(new Payment(4, R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
                    } else if ("ymd".equals(payTypeSwitchBean.getPayType())) {
                        payments.add(new Payment(3, R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
                    }
                }
            }
            adapter.setData(payments);
        }
    }

    @Override public void dismiss() {
        // Closes only while the host activity is not finishing and the dialog is showing.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        // Pay now notifies the listener first; both buttons then close the dialog.
        if (view.getId() == R.id.tv_pay_now) {
            listener.onPayNow();
        }
        dismiss();
    }

    @Override public void show() {
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        super.show();
    }

    public void setPayInfo(String pointExchangeRule, int money) {
        mTvTitle.setText(String.format(activity.getString(R.string.exchange_tip), pointExchangeRule));
        // The amount is appended after the unit string; for example, money 30 shows the unit
        // followed by 30.
        mTvPayMoney.setText(activity.getString(R.string.money_unit) + money);
    }

    public int getSelectedIndex() {
        return adapter.getSelectedType();
    }

    public final void loadPayWays() {
        // The switch list is fetched through a subscription and its result fills the adapter via
        // bindPayTypes. The showError override is empty, so a failed fetch shows nothing from here
        // and the list stays as it was.
        ApiService.getInstance().fetchPayWaySwitch()
                .subscribe(payWaySwitch -> {
                    bindPayTypes(payWaySwitch);
                }, new ErrorHandler("/n3/yvqlcfz/yvq-avq-dabzsu") {
                    @Override
                    public void showError(ForestException ex) {

                    }
                });
    }

    /**
     * Called when pay now is tapped; the chosen method can be read with getSelectedIndex.
     */
    public interface PayListener {
        void onPayNow();
    }
}
