/*
 * Fills PlayFragment's recycler view field from the inflated view by id, and clears it again in
 * unbind; the binding keeps a reference to the fragment until then, and a second unbind throws
 * IllegalStateException.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PlayFragment_ViewBinding implements Unbinder {
  public PlayFragment target;

  @UiThread
  public PlayFragment_ViewBinding(PlayFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when rv_list is missing or is not a
    // PullLoadMoreRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field so that any later unbind call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
