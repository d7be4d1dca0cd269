/*
 * Bottom-sheet dialog that pays for a RequestOrder out of the user's coin wallet, or sends the
 * user to recharge when the wallet holds too little. initViews starts an asynchronous wallet fetch
 * and setOrder supplies the order. Both call updateConfirmText, which does nothing until wallet
 * and order are both present, so they can arrive in either order. A confirm tap either opens
 * RechargeListDialog or hands the order to PayManager; the payment result is passed to
 * resultListener and toasted, then the dialog closes. A successful recharge reloads the wallet and
 * adds the bought coins to the locally stored user record.
 */
package com.evvofen.yumeng.widget;

import app.api.ApiService;
import app.citydb.CityForestStore;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.pay.PayManager;
import app.ui.BaseDialog;
import app.ui.callback.ResultCallback;
import app.util.KvStore;
import app.util.ToastHelper;
import errors.ErrorHandler;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;

import cache.UserCacheManager;

public class PayDialog extends BaseDialog {

    @BindView(R.id.tv_balance)
    public TextView mTvBalance;
    @BindView(R.id.tv_project)
    public TextView mTvProject;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.confirm)
    public TextView mConfirm;

    /**
     * Told onItemSelected(2) on every confirm tap that passes the balance check, before the order
     * type is examined.
     */
    public ResultCallback payListener;

    public final Activity activity2;
    public final CompositeDisposable requester;
    public Wallet wallet;
    public RequestOrder order;

    /**
     * Available coins from the last wallet load; it stays 0 until the first load finishes, so an
     * earlier tap takes the recharge branch.
     */
    public int balance;

    public PayDialog(@NonNull Activity activity, CompositeDisposable requester) {
        super(activity);
        this.activity2 = activity;
        this.requester = requester;
    }

    public interface PayResultListener{
       public void onResult(int payType , int resultCode , String message);
    }

    /**
     * Receives the raw PayManager result before this dialog shows its own toast.
     */
    public PayResultListener resultListener;

    /**
     * Created on first need and then reused, so it keeps the wallet and callback it was built
     * with.
     */
    public RechargeListDialog rechargeDialog;

    /**
     * Writes to mTvCoin and mTvProject, so it must be called after the view fields are bound. The
     * amount is cast to int for display, so 12.9 shows as 12; an empty title leaves the project
     * label as laid out.
     */
    public void setOrder(@NonNull RequestOrder order,PayResultListener listener){
        this.order = order;
        resultListener=listener;
        int coin = (int) order.getAmount();
        mTvCoin.setText(String.valueOf(coin));
        System.out.println("2222===="+this.order.getTitle());
        if (!TextUtils.isEmpty(this.order.getTitle())){
            mTvProject.setText(this.order.getTitle());
        }
        updateConfirmText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coin_pay;
    }

    @Override
    public void initViews() {

        setCanceledOnTouchOutside(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.BOTTOM);
        // The fetch starts as soon as the views are set up and runs alongside any setOrder call
        // that follows.
        loadWallet();
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:

                // Example: an amount of 50 against a balance of 30 opens the recharge dialog
                // instead of paying; an equal balance pays.
                if (order.getAmount() > balance) {
                    showRechargeDialog();
                    return;
                }

                  if (payListener!=null){
                      payListener.onItemSelected(2);
                  }
                int orderType = order.getType();
                // A type of -1 stops here, after payListener has been told but before the button
                // is disabled.
                if (orderType==-1){
                  return;
                }
                // Disabled to block repeat payments until onPayResult turns it back on.
                mConfirm.setEnabled(false);
                if(activity2 instanceof BaseActivity){
                    ((BaseActivity)activity2).showTip("");
                }

                // Payment type 2 goes to PayManager and comes back as payType in the result
                // callback.
                PayManager.pay(activity2, requester, 2,order,(payType, resultCode, message) -> onPayResult(payType,resultCode,message));
                break;
        }
    }

    private void onPayResult(int payType,int resultCode,String message){
        // The listener runs first, so the caller sees the outcome even though the dialog then
        // dismisses itself.
        if(resultListener!=null){
            resultListener.onResult(payType,resultCode,message);
        }
        if(activity2 instanceof BaseActivity){
            ((BaseActivity)activity2).dismissTipDialog();
        }
        if (resultCode == PayManager.resultSuccess) {
            //支付成功
            ToastHelper.showShortToast(activity2, App.getInstance().getString(R.string.pay_success));
        } else if (resultCode == PayManager.resultCancel) {
            ToastHelper.showShortToast(activity2, App.getInstance().getString(R.string.pay_cancel));
        } else {
            // A failure without a message falls back to the generic pay_error string.
            if (TextUtils.isEmpty(message)) {
                ToastHelper.showShortToast(activity2, App.getInstance().getString(R.string.pay_error));
            }else {
                ToastHelper.showShortToast(activity2, message);
            }
        }
        mConfirm.setEnabled(true);
        dismiss();
    }

    public final void loadWallet() {
        Disposable subscription = ApiService.getInstance().fetchIncomeWallet().subscribe(wallet -> {
            onWalletLoaded(wallet);
        }, new ErrorHandler("/n3/edcr/skbf-ivjvfsc") {
            @Override
            public void showError(ForestException e) {
                // The error's own message is preferred, with get_data_fail when it is empty.
                ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(e.getMessage()) ? App.getInstance().getString(R.string.get_data_fail) : e.getMessage());
            }
        });
        // Adding the subscription to the shared CompositeDisposable lets its owner cancel the
        // request; with a null container the subscription is not tracked.
        if (requester != null) {
            requester.add(subscription);
        }
    }

    private void onWalletLoaded(Wallet wallet) throws Exception {
        this.wallet = wallet;
        // A null wallet counts as zero coins.
        balance = wallet == null ? 0 : wallet.getAvailable();
        SpannableString sp = new SpannableString(activity2.getString(R.string.coin_pay_balance, balance));
        // Colours from index 3 up to but not including the last character; for a 10-character
        // string that is indices 3 through 8.
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity2, R.color.color_44E1CF)), 3, sp.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvBalance.setText(sp);
        updateConfirmText();
    }

    public final void updateConfirmText() {
        // Leaves the label as laid out until both inputs exist.
        if (order == null || wallet == null) {
            return;
        }
        if (order.getAmount() > balance) {
            mConfirm.setText(App.getInstance().getString(R.string.recharge));
        } else {
            mConfirm.setText(activity2.getString(R.string.coin_pay_pay));
        }
    }

    public final void showRechargeDialog() {
        // Without a loaded wallet there is nothing to build the recharge dialog from, so the tap
        // is ignored.
        if (wallet == null) {
            return;
        }
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeListDialog(activity2, requester, wallet.getOrderType(), wallet, (resultCode, coin) -> onRechargeResult(resultCode, coin));
        }
        if (rechargeDialog.isShowing()) {
            return;
        }
        // Set on every show because the balance changes after recharges while the same dialog
        // instance is kept.
        rechargeDialog.setBalance(String.valueOf(balance));
        rechargeDialog.show();
    }

    private void onRechargeResult(int resultCode, int coin) {
        // Only a success changes any state; other result codes are ignored.
        if (resultCode == PayManager.resultSuccess) {
            loadWallet();
            // Looks up the user by the uid stored under "uid" (0 if absent) and raises its virtual
            // currency by the purchased coins. Both CityForestStore and the user cache get the
            // update, so the two agree without a server read. Example: 100 held plus 60 bought
            // stores 160.
            UserInfo info = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
            info.setVirtualCurrency(info.getVirtualCurrency() + coin);
            CityForestStore.getInstance().updateUserInfo(info);
            UserCacheManager.getInstance().getStore().updateUserInfo(info);
        }
    }

    public void setPayListener(ResultCallback result){
        this.payListener=result;
    }
}
