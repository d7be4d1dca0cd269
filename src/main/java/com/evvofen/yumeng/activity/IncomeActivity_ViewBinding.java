/*
 * Connects IncomeActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it into the activity's fields, and gives the clickable ones a debouncing listener
 * that forwards to onViewClicked. The clickable views are also kept here, so unbind can later
 * detach their listeners and clear every reference, after which the binding cannot be used again.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class IncomeActivity_ViewBinding implements Unbinder {
  public IncomeActivity target;

  public View viewLeft;

  public View viewAliAccount;

  public View viewService;

  public View viewWithdraw;

  public View viewRight;

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another type, and the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvAvailableCoin = Utils.findRequiredViewAsType(source, R.id.tv_availableCoin, "field 'mTvAvailableCoin'", TextView.class);
    target.mTvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_aliAccount, "field 'mTvAliAccount'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    // tv_service is both a field and a click target, so it is found once, cast for the field, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onViewClicked'");
    target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", TextView.class);
    viewService = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's handling is
    // reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aliAccount, "method 'onViewClicked'");
    viewAliAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_right has no field on the activity; only its listener is registered, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    viewRight = view;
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
    IncomeActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCoin = null;
    target.mTvAvailableCoin = null;
    target.mTvAliAccount = null;
    target.mRvContent = null;
    target.mTvService = null;

    // Removing the listeners stops these views from forwarding clicks to the released activity.
    viewService.setOnClickListener(null);
    viewService = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewAliAccount.setOnClickListener(null);
    viewAliAccount = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
