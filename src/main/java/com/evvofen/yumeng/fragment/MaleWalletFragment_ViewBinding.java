/*
 * Connects MaleWalletFragment's fields to views in its layout and routes clicks on six ids to
 * onViewClicked, each through its own debouncing listener. Construct it with the fragment's
 * inflated view and call unbind once afterwards. unbind nulls the fields and the target but leaves
 * the listeners attached to the views.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

/** View binding of MaleWalletFragment (what butterknife's processor generates for its @BindView/@OnClick). */
public class MaleWalletFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, whose check on it makes a second call throw.
     */
    public MaleWalletFragment target;

    public MaleWalletFragment_ViewBinding(final MaleWalletFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view is not of the class
        // given; the quoted text names the field in the error.
        target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
        // Here tv_money is bound as a plain TextView.
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvCoinContent = Utils.findRequiredViewAsType(source, R.id.tv_coinContent, "field 'mTvCoinContent'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mIvTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'mIvTriangle'", ImageView.class);
        target.mTvAvailableCoinContent = Utils.findRequiredViewAsType(source, R.id.tv_availableCoinContent, "field 'mTvAvailableCoinContent'", TextView.class);
        // The recharge list must be an androidx RecyclerView in the layout, or binding throws.
        target.mRvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'mRvRecharge'", RecyclerView.class);
        target.mTvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vipContent, "field 'mTvVipContent'", TextView.class);
        target.mFlVip = Utils.findRequiredViewAsType(source, R.id.fl_vip, "field 'mFlVip'", FrameLayout.class);
        target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_shareContent, "field 'mTvShareContent'", TextView.class);
        target.mFlShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'mFlShare'", FrameLayout.class);
        target.mTvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mTvActivity'", TextView.class);
        // The two pay rows are both fields and click sources, so onViewClicked receives the same
        // view objects held in mLlWeChatPay and mLlAliPay.
        target.mLlWeChatPay = Utils.findRequiredViewAsType(source, R.id.ll_weChatPay, "field 'mLlWeChatPay'", LinearLayout.class);
        target.mLlAliPay = Utils.findRequiredViewAsType(source, R.id.ll_aliPay, "field 'mLlAliPay'", LinearLayout.class);
        // ll_checkIncome, tv_vip and tv_share get listeners but no fields, so the fragment reaches
        // them only as onViewClicked's argument.
        Utils.findRequiredView(source, R.id.ll_checkIncome, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Debouncing drops a tap that comes before the main thread resets the listener, so
                // a double tap calls onViewClicked once.
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_service is both mTvService and a click source.
        Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_aliPay, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_weChatPay, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields drops the fragment's references to the old view tree.
        target.mTvService = null;
        target.mTvMoney = null;
        target.mTvCoinContent = null;
        target.mTvCoin = null;
        target.mIvTriangle = null;
        target.mTvAvailableCoinContent = null;
        target.mRvRecharge = null;
        target.mTvVipContent = null;
        target.mFlVip = null;
        target.mTvShareContent = null;
        target.mFlShare = null;
        target.mTvActivity = null;
        target.mLlWeChatPay = null;
        target.mLlAliPay = null;
        // target is cleared last, after the fields, so the guard above fires on any later call.
        target = null;
    }
}
