/*
 * Binds the views of CityMultiSelectionPicker through ButterKnife. The constructor assigns the
 * toolbar, both recycler views and the tag layout on the target, and routes clicks on the back and
 * confirm views to onViewClicked. It keeps those two views so unbind can later detach their
 * listeners. unbind clears the target and every bound field. A second unbind call throws.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class CityMultiSelectionPicker_ViewBinding implements Unbinder {
  public CityMultiSelectionPicker target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View backView;

  public View confirmView;

  @UiThread
  public CityMultiSelectionPicker_ViewBinding(final CityMultiSelectionPicker target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // type, so the layout must contain all four ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerProvince = Utils.findRequiredViewAsType(source, R.id.recycler_province, "field 'mRecyclerProvince'", RecyclerView.class);
    target.mRecyclerCity = Utils.findRequiredViewAsType(source, R.id.recycler_city, "field 'mRecyclerCity'", RecyclerView.class);
    target.mLayoutSelected = Utils.findRequiredViewAsType(source, R.id.layout_selected, "field 'mLayoutSelected'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not dismiss twice
    // or call the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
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
    CityMultiSelectionPicker target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerProvince = null;
    target.mRecyclerCity = null;
    target.mLayoutSelected = null;

    // Removing the listeners drops their references to the fragment held by the views.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
