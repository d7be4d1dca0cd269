/*
 * Bottom pay dialog: the constructor inflates and binds the layout, sizes the window to screen
 * width at the bottom and starts a request for the enabled pay ways, which setPayments turns into
 * PaymentAdapter rows. Window attach and detach restart and cancel that request through
 * payWayDisposable. The caller shows it with showWithHelp, sets the price with setPayMoney and
 * reads the chosen type with getSelectedPayType when the pay-now tap reaches its OnPayNowListener.
 * Show and dismiss both do nothing once the owning activity is null or finishing.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import errors.ErrorHandler;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.evvofen.yumeng.exception.ForestException;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 特权中心付费弹出
 */
public class MemberCenterPayDialog extends Dialog {

    @BindView(R.id.tv_payMoney)
    public TextView mTvPayMoney;
    @BindView(R.id.rv_payment)
    public RecyclerView mRvPayment;
    @BindView(R.id.tv_help)
    public TextView mTvHelp;

    /**
     * Created once in the constructor; setPayments replaces its rows and getSelectedPayType reads
     * its selection.
     */
    public final PaymentAdapter paymentAdapter;
    public Activity activity;
    public OnPayNowListener payListener;
    public View contentView;
    /**
     * Holds the running pay-way request. Null means no request was started, or the last one was
     * released on detach, and in either case onAttachedToWindow starts a new one.
     */
    private Disposable payWayDisposable;

    public MemberCenterPayDialog(@NonNull Activity activity, OnPayNowListener payListener) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_member_center_pay, null);
        }
        setContentView(contentView);
        // Must run before the adapter is attached, because mRvPayment is only assigned by this
        // call.
        ButterKnife.bind(this,contentView);
        paymentAdapter = new PaymentAdapter(activity);
        mRvPayment.setAdapter(paymentAdapter);
        mRvPayment.setLayoutManager(new LinearLayoutManager(activity));
        this.payListener = payListener;
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Without a window, the layout, gravity and animation are skipped; the pay-way fetch then
        // starts when the dialog is attached.
        if (window == null) {
            return;
        }
        // Full screen width with wrapped height, anchored to the bottom edge.
        window.setLayout(DisplayUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style); // 添加动画

        loadPayWays();

    }

    @OnClick({R.id.iv_close, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        // Both ids dismiss the dialog afterwards. Pay-now calls the listener first, while the
        // selection in paymentAdapter can still be read.
        switch (view.getId()) {
            case R.id.iv_close:
                break;
            case R.id.tv_pay_now:
                payListener.onPayNow();
                break;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Skipped for a missing or finishing activity; a dialog that is already hidden is left
        // alone.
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

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has normally started the request already, so this only fetches after
        // detach cleared the field, or when the window was missing at construction.
        if (payWayDisposable == null) {
            loadPayWays();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A request still running at detach is disposed and the field cleared, so the next attach
        // fetches again. A finished request stays in the field.
        if (payWayDisposable != null && !payWayDisposable.isDisposed()) {
            payWayDisposable.dispose();
            payWayDisposable = null;
        }
    }

    public interface OnPayNowListener{
         void onPayNow();
    }

    /**
     * The help line is shown or hidden even when the dialog itself is not shown. The dialog only
     * shows for a live activity that is not already showing it.
     */
    public void showWithHelp(boolean needHelp){
        if (mTvHelp != null) {
            mTvHelp.setVisibility(needHelp ? View.VISIBLE : View.GONE);
        }
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (!isShowing()) {
            super.show();
        }
    }

    public void setPayMoney(int value) {
        // For value 68 the text is ￥68, and the span over index 0 to 1 draws only the currency
        // sign at 60% size.
        String string = "￥" + value;
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPayMoney.setText(spannableString);
    }

    public void setPaymentEnabled(boolean enabled){
        paymentAdapter.setPaymentEnabled(enabled);
    }

    public int getSelectedPayType(){
        return paymentAdapter.getSelectedType();
    }

    /**
     * 动态设置支付方式
     *
     * @param bean 支付方式
     */
    private void setPayments(PayWaySwitchBean bean) throws Exception {
        // A null list leaves the adapter unchanged. An empty list, or one with no switched-on
        // known types, clears it.
        List<PayWaySwitchBean.PayTypeSwitchBean> payTypeSwitch = bean.getPayTypeSwitch();
        if (payTypeSwitch != null) {

            List<Payment> list = new ArrayList<>();

            for (PayWaySwitchBean.PayTypeSwitchBean payType : payTypeSwitch) {
                // Only entries with switchX equal to 1 are kept, in server order, and unknown
                // payType strings are skipped. For wp on, ap off and ymd on, the adapter gets type
                // codes 1 then 3.
                if (payType.getSwitchX() == 1) {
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

    /**
     * 获取后台的支付方式列表
     */
    public final void loadPayWays() {
        // The Disposable is stored so that detach can cancel the request.
        payWayDisposable = ApiService.getInstance().fetchPayWaySwitch().subscribe(new Consumer<PayWaySwitchBean>() {
            @Override
            public void accept(PayWaySwitchBean payWaySwitchBean) throws Exception {
                setPayments(payWaySwitchBean);
            }
        }, new ErrorHandler("/n3/yvqlcfz/yvq-avq-dabzsu") {
            @Override
            public void showError(ForestException forestException) {

            }
        });
    }

}
