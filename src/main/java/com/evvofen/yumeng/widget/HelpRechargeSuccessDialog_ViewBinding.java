/*
 * Connects a HelpRechargeSuccessDialog to its view tree by finding the required confirm and cancel
 * views and routing clicks on both, through debounced listeners, to the dialog's onClick. No
 * dialog fields are set. The two views are kept here only so unbind can remove their listeners.
 */
package com.evvofen.yumeng.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class HelpRechargeSuccessDialog_ViewBinding implements Unbinder {
  public HelpRechargeSuccessDialog target;

  public View viewConfirm;

  public View viewCancel;

  @UiThread
  public HelpRechargeSuccessDialog_ViewBinding(final HelpRechargeSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    // The description string names only the method, since bt_confirm is not stored in the dialog;
    // a missing view makes this lookup fail.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpRechargeSuccessDialog target = this.target;
    // A second unbind fails here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners releases their hold on the dialog through the captured target.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
