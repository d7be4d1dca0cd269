/*
 * Connects a NotificationDialog's confirm and cancel views to its onclick method through
 * debouncing listeners, keeping both views so that unbind can detach them. No fields of the dialog
 * are set. unbind may run only once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.evvofen.yumeng.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  public NotificationDialog target;

  public View viewConfirm;

  public View viewCancel;

  @UiThread
  public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the method name, if confirm is absent from source.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onclick'");
    viewConfirm = view;
    // Taps that follow before the main thread re-enables clicks are dropped, so one burst of taps
    // calls onclick and dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onclick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails on the check above instead of touching the
    // nulled views.
    this.target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
