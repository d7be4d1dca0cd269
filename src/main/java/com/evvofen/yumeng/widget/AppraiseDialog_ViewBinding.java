/*
 * Wires AppraiseDialog's views and clicks. The constructor looks up tv_title and recyclerView into
 * the dialog's fields and routes clicks on btn_appraise, tv_report and iv_close to onViewClicked
 * through debouncing listeners. unbind reverses all of this exactly once, and the three view
 * fields exist only so their listeners can be removed later.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class AppraiseDialog_ViewBinding implements Unbinder {
  public AppraiseDialog target;

  public View viewAppraise;

  public View viewClose;

  public View viewReport;

  @UiThread
  public AppraiseDialog_ViewBinding(final AppraiseDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes ButterKnife throw IllegalStateException, and
    // the message names the field given here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_appraise, "method 'onViewClicked'");
    viewAppraise = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself after the current
    // frame, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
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
    AppraiseDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;

    // Clearing each listener drops the anonymous listener's reference to the dialog, which lets
    // the dialog be collected once the views outlive it.
    viewAppraise.setOnClickListener(null);
    viewAppraise = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
