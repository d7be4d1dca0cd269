/*
 * Connects a MoreDialog to its inflated content view: it stores the black TextView in mBlack and
 * routes clicks on the black, anonymous report and cancel views to onViewClicked through
 * debouncing listeners. The three views are kept so that unbind can detach their listeners. unbind
 * may run only once, because it clears target and throws on a second call.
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

public class MoreDialog_ViewBinding implements Unbinder {
  public MoreDialog target;

  public View viewBlack;

  public View viewAnonymousReport;

  public View viewCancel;

  @UiThread
  public MoreDialog_ViewBinding(final MoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the id is
    // absent. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.black, "field 'mBlack' and method 'onViewClicked'");
    target.mBlack = Utils.castView(view, R.id.black, "field 'mBlack'", TextView.class);
    viewBlack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anonymous_report, "method 'onViewClicked'");
    viewAnonymousReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    MoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind hits the exception above instead of
    // touching views that are already nulled.
    this.target = null;

    target.mBlack = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewAnonymousReport.setOnClickListener(null);
    viewAnonymousReport = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
