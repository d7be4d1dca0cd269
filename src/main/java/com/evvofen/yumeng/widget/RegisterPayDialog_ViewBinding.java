/*
 * Butter Knife binding for RegisterPayDialog. It assigns the amount, list and title views, and
 * sends clicks on close and pay now to onViewClicked through debouncing listeners. unbind clears
 * those fields and detaches the listeners.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class RegisterPayDialog_ViewBinding implements Unbinder {
  public RegisterPayDialog target;

  public View closeView;

  public View payNowView;

  @UiThread
  public RegisterPayDialog_ViewBinding(RegisterPayDialog target, View source) {
    this.target = target;

    View view;
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'mTvPayMoney'", TextView.class);
    // The list must be bound here, before the dialog's constructor sets its adapter and layout
    // manager on it.
    target.mRvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'mRvPayment'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // Debouncing drops a click that arrives too soon after the previous one, so a double tap
    // cannot fire onPayNow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
    payNowView = view;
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
    RegisterPayDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayMoney = null;
    target.mRvPayment = null;
    target.mTvTitle = null;

    closeView.setOnClickListener(null);
    closeView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
