/*
 * Connects AddCustomAppraiseDialog to its layout. It finds the edit text and both buttons in the
 * source view and routes both button clicks to onViewClicked, which tells them apart by view id.
 * It keeps the two button views so unbind can detach their listeners. Unbind may run once per
 * binding.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class AddCustomAppraiseDialog_ViewBinding implements Unbinder {
  public AddCustomAppraiseDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public AddCustomAppraiseDialog_ViewBinding(final AddCustomAppraiseDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or has the wrong type, naming the field
    // or method in the message.
    target.etAppraise = Utils.findRequiredViewAsType(source, R.id.et_appraise, "field 'etAppraise'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs, so a
    // fast double tap on cancel or confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    AddCustomAppraiseDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAppraise = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
