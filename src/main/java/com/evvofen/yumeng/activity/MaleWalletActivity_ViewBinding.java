/*
 * Binds MaleWalletActivity's title and right-hand button into its fields. Clicks on the right
 * button and the back icon are routed to onViewClicked(View), which switches on the view id. Both
 * clicked views are kept so unbind() can remove their listeners; unbind() may run only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class MaleWalletActivity_ViewBinding implements Unbinder {
  public MaleWalletActivity target;

  public View btnRightView;

  public View backView;

  @UiThread
  public MaleWalletActivity_ViewBinding(final MaleWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity, so backView is its only reference here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    MaleWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() throw instead of clearing twice.
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
