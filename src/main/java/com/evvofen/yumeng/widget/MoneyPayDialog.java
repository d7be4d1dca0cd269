/*
 * Bottom pay dialog for a RequestOrder: the constructor binds the layout, starts fetches for
 * enabled pay ways and the current balance, and seeds the balance from the locally stored user.
 * setOrder shows the amount and enables or disables payment in the adapter by comparing that
 * balance with the order amount. Confirm passes the selected type and the order to PayManager.pay,
 * and the result goes to onPayFinished for the listener, a toast and dismissal. Both request
 * disposables join the caller's CompositeDisposable when one is given.
 */
package com.evvofen.yumeng.widget;

import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.UserBalanceBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import app.api.ApiService;

import app.ui.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.pay.PayManager;

import app.citydb.CityForestStore;

import analytics.AnalyticsUser;

public class MoneyPayDialog extends Dialog {

    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.rv_payment)
    public RecyclerView rvPayment;
    @BindView(R.id.confirm)
    public TextView confirm;

    public Activity activity;
    /**
     * Owned by the caller and may be null. When it is null, requests started here are not added to
     * it and cannot be cancelled through it.
     */
    public CompositeDisposable payChannel;
    public PaymentAdapter paymentAdapter;

    /**
     * Must be set through setOrder before confirm, because PayManager.pay and onPayFinished both
     * read it.
     */
    public RequestOrder order;
    /**
     * Seeded from the stored user and overwritten when the balance fetch succeeds. setOrder reads
     * whichever value is current at the time.
     */
    public float walletBalance;
    public ResultCallback callback;
    public PayResultListener resultListener;
    public UserInfo userInfo;

    public MoneyPayDialog(@NonNull Activity activity, CompositeDisposable payChannel, List<Wallet.PayTypeSwitchBean> payTypeSwitch) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.payChannel = payChannel;
        setContentView(R.layout.dialog_money_pay);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Created before loadPayWays so that the fetch result always finds an adapter to fill.
        paymentAdapter = new PaymentAdapter(activity);
        loadPayWays();
        rvPayment.setAdapter(paymentAdapter);
        rvPayment.setLayoutManager(new LinearLayoutManager(activity));

        // The stored uid defaults to 0 when absent, and that id selects the cached user whose
        // wallet value becomes the starting balance.
        long uid = KvStore.getLong("uid", 0L);
        userInfo = CityForestStore.getInstance().findUserInfo(uid);
        AnalyticsUser.setUserId(userInfo.getUid());
        walletBalance = userInfo.getWallet();

        // Replaces the seeded balance with the server's available amount. A setOrder call made
        // before this arrives uses the seeded value.
        Disposable disposable = ApiService.getInstance().fetchUserBalance().subscribe(new Consumer<UserBalanceBean>() {
            @Override
            public void accept(UserBalanceBean userBalanceBean) throws Exception {
                walletBalance = userBalanceBean.available;
            }
        }, new ErrorHandler("/n3/edcr/ivjvfsc"));
        if (payChannel != null) {
            payChannel.add(disposable);
        }
    }

    @OnClick({R.id.iv_close, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // cancel() ends in the overridden dismiss, and then the callback is told about the
                // cancel.
                cancel();
                if (callback != null) {
                    callback.cancel();
                }
                break;
            case R.id.confirm:
                AnalyticsUser.trackConfirm(userInfo.getUid());
                // Read from the adapter at tap time and passed both to the callback and to
                // PayManager.
                int payType = paymentAdapter.getSelectedType();
                if (callback != null) {
                    callback.onItemSelected(payType);
                }
                // The dialog stays open here and closes in onPayFinished once the result comes
                // back.
                PayManager.pay(activity, payChannel, payType, order, (channelId, pMsg, pResult) ->
                         onPayFinished(channelId, pMsg, pResult)
                );
                break;
        }
    }

    private void onPayFinished(int channelId, int pMsg, String pResult) {
        // The listener sees the raw result before any toast or dismissal.
        if(resultListener!=null)
        {
            resultListener.onPayResult(channelId,pMsg,pResult);
        }

        // Success also records the order amount for the user. A result that is neither success nor
        // cancel shows the returned text, or the generic error string when that text is empty.
        if (pMsg == PayManager.resultSuccess) {
            AnalyticsUser.recordPayment(order.getAmount(), userInfo.getUid());
            ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.pay_success));
        } else if (pMsg == PayManager.resultCancel) {
            ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.pay_cancel));
        } else {
            ToastHelper.showShortToast(activity, TextUtils.isEmpty(pResult) ? App.getInstance().getString(R.string.pay_error) : pResult);
        }
        dismiss();
    }

    public void setOrder(@NonNull RequestOrder order, PayResultListener resultListener) {
        this.order = order;
        this.resultListener=resultListener;
        // The amount is formatted into the pay_RMB string, and its first character is drawn at 60%
        // size.
        SpannableString rmbMoney = new SpannableString(getContext().getString(R.string.pay_RMB, order.getAmount()));
        rmbMoney.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAmount.setText(rmbMoney);

        // For a balance of 50 and an amount of 68, the comparison is false and payment is
        // disabled. A balance equal to the amount enables it.
        paymentAdapter.setPaymentEnabled( walletBalance >= order.getAmount());
    }

    /**
     * 获取支付方式
     */
    public final void loadPayWays() {
        // Added to payChannel so the caller can cancel it together with its other requests.
        Disposable payWayDisposable = ApiService.getInstance().fetchPayWaySwitch().subscribe(new Consumer<PayWaySwitchBean>() {
            @Override
            public void accept(PayWaySwitchBean payWaySwitchBean) throws Exception {
                setPayments(payWaySwitchBean);
            }
        }, new ErrorHandler("/n3/yvqlcfz/yvq-avq-dabzsu") {
            @Override
            public void showError(ForestException forestException) {

            }
        });
        if (payChannel != null) {
            payChannel.add(payWayDisposable);
        }

    }

    /**
     * 动态设置支付方式
     *
     * @param bean 支付方式
     */
    private void setPayments(PayWaySwitchBean bean) throws Exception {
        // A null list leaves the adapter untouched. Otherwise the adapter is replaced with the
        // switched-on, known types in server order.
        List<PayWaySwitchBean.PayTypeSwitchBean> payTypeSwitch = bean.getPayTypeSwitch();
        if (payTypeSwitch != null) {

            List<Payment> list = new ArrayList<>();

            for (PayWaySwitchBean.PayTypeSwitchBean payType : payTypeSwitch) {
                if (payType.getSwitchX() == 1) {
                    // Five payType strings are recognized, each mapped to its type code, and
                    // unknown strings are skipped. With yplWx and ap both on, the codes are 5 then
                    // 0.
                    if ("wp".equals(payType.getPayType())) {
                        list.add(new Payment(1,
                                R.mipmap.icon_payment_weixin, App.getInstance().getString(R.string.payment_weixin)));
                    } else if ("yplWx".equals(payType.getPayType())) {
                        list.add(new Payment(5,
                                R.mipmap.icon_payment_weixin, App.getInstance().getString(R.string.payment_weixin)));
                    } else if ("ap".equals(payType.getPayType())) {
                        list.add(new Payment(0,
                                R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
                    } else if ("yplAli".equals(payType.getPayType())) {
                        list.add(new Payment(4,
                                R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
                    } else if ("ymd".equals(payType.getPayType())) {
                        list.add(new Payment(3,
                                R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
                    }
                }
            }
            paymentAdapter.setData(list);
        }
    }

    @Override
    public void dismiss() {
        // Does nothing once the activity is gone or finishing, and only dismisses a dialog that is
        // showing.
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Receives the channel id, result code and message text exactly as PayManager passed them.
     */
    public interface PayResultListener
    {
        void onPayResult(int channelId, int pMsg, String pResult);
    }
}
