/*
 * Bottom sheet listing the wallet's coin price options. Tapping an option builds a RequestOrder
 * from it and rechargeType, then opens a MoneyPayDialog using the wallet's pay-type switch. When
 * payment reports success this dialog dismisses, and every result goes to the
 * RechargeResultListener with the option's coin count. Window height grows with the option count
 * up to a cap, and show and dismiss do nothing while the owning activity is finishing or
 * destroyed.
 */
package com.evvofen.yumeng.widget;

import io.reactivex.disposables.CompositeDisposable;
import app.pay.PayManager;
import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.RechargeAdapter;
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.Wallet;

public class RechargeListDialog extends Dialog {
    @BindView(R.id.balance)
    public TextView mBalance;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;

    public Activity activity;
    public View contentView;
    public int rechargeType;
    /**
     * Held only to pass on to each MoneyPayDialog; it comes from the caller.
     */
    public CompositeDisposable callback;
    public Wallet wallet;
    public RechargeResultListener resultListener;


    public RechargeListDialog(@NonNull Activity context, CompositeDisposable callback, int rechargeType, Wallet wallet, RechargeResultListener resultListener) {
        super(context, R.style.CommonDialogTheme);
        this.activity = context;
        this.wallet = wallet;
        this.callback = callback;
        this.rechargeType = rechargeType;
        this.resultListener = resultListener;
        // The field has no initializer, so this is null here and the layout is inflated once per
        // dialog.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recharge_list, null);
        }
        // Binding to the inflated tree before setContentView lets mRecycler be configured on the
        // following lines.
        ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(true);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        LineDecoration lineDecoration = new LineDecoration();
        mRecycler.addItemDecoration(lineDecoration);
        RechargeAdapter rechargeAdapter = new RechargeAdapter(context, dataBean -> {
            startPay(dataBean);
        });
        // wallet and its coin price list must be non-null; the list is read again to size the
        // window.
        rechargeAdapter.setData(this.wallet.getCoinPriceConfig());
        mRecycler.setAdapter(rechargeAdapter);

        setContentView(contentView);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = DisplayUtils.getScreenWidth();
        // One row is added to the option count; e.g. 3 options give 4 × 50dp = 200dp, while 6 or
        // more reach 7 and are capped at 350dp.
        int count = this.wallet.getCoinPriceConfig().size() + 1;
        if (count >= 7) {
            wlp.height = DisplayUtils.dp2px(350.0F);
        } else {
            wlp.height = DisplayUtils.dp2px(50.0F) * count;
        }
        // With bottom gravity y is measured up from the bottom edge, so this negative value moves
        // the sheet down by the dimen.
        wlp.y = (int) - getContext().getResources().getDimension(R.dimen.dialog_location_offward);
        window.setAttributes(wlp);
    }

    private void onPayResult(Wallet.CoinPriceConfigBean coinPriceConfigBean, int payment, int resultStatus, String s1) {
        // Only a success closes the list; on other statuses it stays open for another choice, and
        // the listener still gets the status.
        if (resultStatus == PayManager.resultSuccess) {
            dismiss();
        }
        if (resultListener != null) {
            resultListener.onRechargeResult(resultStatus, coinPriceConfigBean.getNum());
        }
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isShowing()) {
            super.show();
        }
    }

    public interface RechargeResultListener {
        void onRechargeResult(int resultCode, int amount);
    }


    public final void startPay(Wallet.CoinPriceConfigBean coinPriceConfigBean) {
        // A new payment dialog is created on each tap, sharing this dialog's CompositeDisposable.
        MoneyPayDialog moneyPayDialog = new MoneyPayDialog(activity, callback, wallet.getPayTypeSwitch());
        RequestOrder requestOrder = new RequestOrder();
        requestOrder.setType(rechargeType);
        requestOrder.setKey(String.valueOf(coinPriceConfigBean.getKey()));
        requestOrder.setAmount(coinPriceConfigBean.getPrice());
        // The lambda captures the chosen option so the result reports that option's coin count.
        moneyPayDialog.setOrder(requestOrder, (payment, resultStatus, s1) -> onPayResult(coinPriceConfigBean, payment, resultStatus, s1));
        moneyPayDialog.show();
    }

    public void setBalance(String balance) {
        if (balance == null) {
            // A null balance is shown as "0".
            balance = "0";
        }
        String text = activity.getString(R.string.coin_pay_balance1);
        text = String.format(text, balance);
        SpannableString dragonCoinCount = new SpannableString(text);
        // Assumes the formatted text puts the balance at index 4; e.g. "120" colours characters
        // 4–7.
        dragonCoinCount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_44E1CF)), 4, 4 + balance.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mBalance.setText(dragonCoinCount);
    }

}
