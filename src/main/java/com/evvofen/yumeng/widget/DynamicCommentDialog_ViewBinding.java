/*
 * Binds a DynamicCommentDialog to views found in its layout and routes taps on the close view to
 * the dialog's onViewClicked. The constructor fills three of the dialog's fields from required
 * ids, so a layout that lacks any of them fails during binding. unbind clears those fields and the
 * close listener, and may be called only once.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class DynamicCommentDialog_ViewBinding implements Unbinder {
  public DynamicCommentDialog target;

  /**
   * Held only so that unbind can detach the listener that the constructor set on this view.
   */
  public View closeView;

  @UiThread
  public DynamicCommentDialog_ViewBinding(final DynamicCommentDialog target, View source) {
    this.target = target;

    View view;
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.reCommentList = Utils.findRequiredViewAsType(source, R.id.rl_itemfive_discuss, "field 'reCommentList'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener collapses rapid repeat taps, so onViewClicked is not run twice for
    // one double tap.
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
    DynamicCommentDialog target = this.target;
    // A second unbind finds target already nulled and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCount = null;
    target.reCommentList = null;
    target.llComment = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
