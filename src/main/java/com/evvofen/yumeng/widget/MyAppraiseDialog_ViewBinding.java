/*
 * Connects a MyAppraiseDialog to its views. Four fields are looked up and type-checked in one
 * step. tvAppeal is looked up once and used both as a field and as a click source, and iv_close
 * only gets a click listener. Both clicks call onViewClicked through debouncing listeners. unbind
 * clears the five fields and detaches both listeners, and may run only once, since a second call
 * finds target null and throws.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyAppraiseDialog_ViewBinding implements Unbinder {
  public MyAppraiseDialog target;

  public View viewTvAppeal;

  public View viewIvClose;

  @UiThread
  public MyAppraiseDialog_ViewBinding(final MyAppraiseDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name, if the id is missing from
    // source or the view is of another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.receiveTab = Utils.findRequiredViewAsType(source, R.id.receive_tab, "field 'receiveTab'", FlexboxLayout.class);
    target.llReceiveTab = Utils.findRequiredViewAsType(source, R.id.ll_receive_tab, "field 'llReceiveTab'", LinearLayout.class);
    target.tvEmptyReceiveTab = Utils.findRequiredViewAsType(source, R.id.tv_empty_receive_tab, "field 'tvEmptyReceiveTab'", TextView.class);
    View view;
    // Uses findRequiredView rather than findRequiredViewAsType because the same view also receives
    // the listener below.
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tvAppeal' and method 'onViewClicked'");
    target.tvAppeal = Utils.castView(view, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    viewTvAppeal = view;
    // A rapid second tap is ignored until the main thread re-enables clicks, so onViewClicked,
    // which can start an activity, runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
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
    MyAppraiseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails on the check above.
    this.target = null;

    target.ivAvatar = null;
    target.receiveTab = null;
    target.llReceiveTab = null;
    target.tvEmptyReceiveTab = null;
    target.tvAppeal = null;

    // Detaching the listeners drops their references to target, so the views no longer keep the
    // dialog reachable.
    viewTvAppeal.setOnClickListener(null);
    viewTvAppeal = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
