/*
 * Assigns SearchActivity's four view fields from the layout and routes taps on two icons to
 * onViewClicked through debounced listeners. unbind nulls the fields, detaches both listeners and
 * refuses a second call.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.ClearEditText;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Wires SearchActivity's views (its @BindView fields) and sends the clicks of iv_search and
 * iv_search_left to onViewClicked.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  public View ivSearchView;

  public View ivSearchLeftView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Reused for each click lookup before the view is stored in its own field.
    View view;
    target.cetSearchContent = Utils.findRequiredViewAsType(source, R.id.cet_search_content, "field 'cetSearchContent'", ClearEditText.class);
    target.prlList = Utils.findRequiredViewAsType(source, R.id.prl_list, "field 'prlList'", PullLoadMoreRecyclerView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.llNodatas = Utils.findRequiredViewAsType(source, R.id.ll_nodatas, "field 'llNodatas'", LinearLayout.class);
    // Throws an error naming onViewClicked if iv_search is absent from source.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    // Each icon gets its own debounced listener; both pass the tapped view so onViewClicked can
    // check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_left, "method 'onViewClicked'");
    ivSearchLeftView = view;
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
    SearchActivity target = this.target;
    // Unbinding twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetSearchContent = null;
    target.prlList = null;
    target.llList = null;
    target.llNodatas = null;

    // Removing the listeners drops each icon's hold on the activity, which each listener captures
    // as target.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivSearchLeftView.setOnClickListener(null);
    ivSearchLeftView = null;
  }
}
