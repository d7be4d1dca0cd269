/*
 * Assigns DynamicListActivity's vtPager from the vt_pager view when bound and clears it in unbind.
 */
package com.evvofen.yumeng.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.VerticalViewPager;

/**
 * Binds the vertical pager of a DynamicListActivity (activity_test).
 */
public class DynamicListActivity_ViewBinding implements Unbinder {
  public DynamicListActivity target;

  @UiThread
  public DynamicListActivity_ViewBinding(DynamicListActivity target, View source) {
    this.target = target;

    // Throws if vt_pager is absent from source or is not a VerticalViewPager.
    target.vtPager = Utils.findRequiredViewAsType(source, R.id.vt_pager, "field 'vtPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vtPager = null;
  }
}
