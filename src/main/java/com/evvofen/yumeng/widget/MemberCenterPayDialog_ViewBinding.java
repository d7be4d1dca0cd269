/*
 * Created by ButterKnife.bind for MemberCenterPayDialog, this binder fills its three view fields
 * and routes taps on close and pay-now to onViewClicked. unbind clears the fields and both
 * listeners, and it may run only once.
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

public class MemberCenterPayDialog_ViewBinding implements Unbinder {
  public MemberCenterPayDialog target;

  public View closeView;

  public View payNowView;

  @UiThread
  public MemberCenterPayDialog_ViewBinding(final MemberCenterPayDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type.
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'mTvPayMoney'", TextView.class);
    target.mRvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'mRvPayment'", RecyclerView.class);
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // A tap is ignored while an earlier tap is still within its debounce window.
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
    MemberCenterPayDialog target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayMoney = null;
    target.mRvPayment = null;
    target.mTvHelp = null;

    // Clearing the listeners drops their references to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
