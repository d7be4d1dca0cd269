/*
 * Wires AppraiseNotifyDialog's views and clicks. The constructor fills mTvTitle, mRecyclerView and
 * cbNotify, and routes clicks on btn_jump and ll_select to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners and throws if it is called a second time.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class AppraiseNotifyDialog_ViewBinding implements Unbinder {
  public AppraiseNotifyDialog target;

  public View viewJump;

  public View viewSelect;

  @UiThread
  public AppraiseNotifyDialog_ViewBinding(final AppraiseNotifyDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The recyclerView id must resolve to a MaxHeightRecyclerView rather than any RecyclerView, or
    // the lookup throws IllegalStateException.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MaxHeightRecyclerView.class);
    // cbNotify must be bound here, because onViewClicked reads and sets its checked state on every
    // click.
    target.cbNotify = Utils.findRequiredViewAsType(source, R.id.cb_notify, "field 'cbNotify'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_jump, "method 'onViewClicked'");
    viewJump = view;
    // The debounce means a quick double tap on jump calls dismiss and subscribeNotify only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseNotifyDialog target = this.target;
    // Binding twice is not tracked; clearing is allowed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.cbNotify = null;

    // Removing both listeners drops their references to the dialog after the fields above are
    // nulled.
    viewJump.setOnClickListener(null);
    viewJump = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
  }
}
