/*
 * Connects VerifyDialog's confirm and cancel views to its onViewClicked through debouncing click
 * listeners. Each view is kept so that unbind can detach its listener again. unbind may run once;
 * a second call throws IllegalStateException.
 */
package com.evvofen.yumeng.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class VerifyDialog_ViewBinding implements Unbinder {
  public VerifyDialog target;

  public View view476;

  public View view438;

  @UiThread
  public VerifyDialog_ViewBinding(VerifyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the message names the method.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view438 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous listeners' references to the dialog.
    view476.setOnClickListener(null);
    view476 = null;
    view438.setOnClickListener(null);
    view438 = null;
  }
}
