/*
 * Connects the withdraw activity's layout to its fields and click handler. The constructor looks
 * up each required view by id, assigns it to the matching activity field, and gives the five
 * clickable views a debouncing listener that forwards to onViewClicked. Those five views are also
 * kept here so unbind can detach their listeners. unbind nulls the activity's view fields and this
 * binding's references, and it can run only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
    public WithdrawCashActivity activity;

    public View ivImageView;
    public View btnRightView;
    public View btnAllView;
    public View confirmView;
    public View changeView;

    @UiThread
    public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
        this.activity = target;

        View view;
        // findRequiredView throws with the given description if the id is missing, so a layout
        // without this view fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
        target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        ivImageView = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);

        view = Utils.findRequiredView(source, R.id.bt_all, "field 'mBtAll' and method 'onViewClicked'");
        target.mBtAll = Utils.castView(view, R.id.bt_all, "field 'mBtAll'", Button.class);
        btnAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
        target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'mTvAlipay'", TextView.class);

        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", TextView.class);

        // tv_change has no field on the activity, only a click handler, so it is stored here just
        // to allow its listener to be removed later.
        view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawCashActivity target = this.activity;
        // A second unbind fails here, because the first one cleared `activity`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so the state check above catches any repeat call.
        this.activity = null;

        target.mIvImage = null;
        target.mTxtTitle = null;
        target.btnRight = null;
        target.mTvTitle = null;
        target.mTvTotal = null;
        target.mEtMoney = null;
        target.mBtAll = null;
        target.mTvFee = null;
        target.mTvAlipay = null;
        target.mConfirm = null;
        target.tvWithdrawTip = null;

        // Removing the listeners drops the anonymous classes' references to the activity held by
        // these views.
        ivImageView.setOnClickListener(null);
        btnRightView.setOnClickListener(null);
        btnAllView.setOnClickListener(null);
        confirmView.setOnClickListener(null);
        changeView.setOnClickListener(null);

        ivImageView = null;
        btnRightView = null;
        btnAllView = null;
        confirmView = null;
        changeView = null;
    }
}
