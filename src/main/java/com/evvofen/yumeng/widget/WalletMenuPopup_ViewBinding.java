/*
 * Binds WalletMenuPopup's two entry views. For each entry it finds the required view, casts it
 * into the target field and keeps it, and attaches a click listener that forwards the tap to
 * target.onClick. unbind clears the fields, removes both listeners and drops the stored views. The
 * kept views are what let unbind remove the listeners later.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class WalletMenuPopup_ViewBinding implements Unbinder {
  public WalletMenuPopup target;

  public View accountDetailView;
  public View accountChangeView;

  @UiThread
  public WalletMenuPopup_ViewBinding(final WalletMenuPopup target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it is used in the error when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_accountDetail, "field 'mTvAccountDetail' and method 'onClick'");
    target.mTvAccountDetail = Utils.castView(view, R.id.tv_accountDetail, "field 'mTvAccountDetail'", TextView.class);
    accountDetailView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accountChange, "field 'mTvAccountChange' and method 'onClick'");
    target.mTvAccountChange = Utils.castView(view, R.id.tv_accountChange, "field 'mTvAccountChange'", TextView.class);
    accountChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletMenuPopup target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountDetail = null;
    target.mTvAccountChange = null;

    // Removing the listeners stops the views from keeping the popup reachable through these
    // anonymous classes.
    accountDetailView.setOnClickListener(null);
    accountDetailView = null;
    accountChangeView.setOnClickListener(null);
    accountChangeView = null;
  }
}
