/*
 * Binds GradeActivity's tab layout, pager and header views by id. It routes clicks on the two
 * header labels, the back view and the rule view to the activity's onViewClicked with the clicked
 * view. unbind clears the six field assignments and detaches the four listeners, and it throws if
 * called again afterwards.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;

/**
 * 标题:GradeActivity
 *
 */
public class GradeActivity_ViewBinding implements Unbinder {
  public GradeActivity target;

  /**
   * These four views are kept so unbind can detach their listeners. back and tv_rule have no
   * activity field, so these are the only references to them.
   */
  public View viewTab1;

  public View viewTab0;

  public View viewBack;

  public View viewRule;

  @UiThread
  public GradeActivity_ViewBinding(final GradeActivity target, View source) {
    this.target = target;

    View view;
    target.tlCityTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_city_tabLayout, "field 'tlCityTabLayout'", TabLayout.class);
    target.vpCityContent = Utils.findRequiredViewAsType(source, R.id.vp_city_content, "field 'vpCityContent'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.tv_citiy_tab1, "field 'tvCitiyTab1' and method 'onViewClicked'");
    target.tvCitiyTab1 = Utils.castView(view, R.id.tv_citiy_tab1, "field 'tvCitiyTab1'", TextView.class);
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The underline views are plain Views, so no cast is performed.
    target.vCitiyTab1 = Utils.findRequiredView(source, R.id.v_citiy_tab1, "field 'vCitiyTab1'");
    target.vCitiyTab0 = Utils.findRequiredView(source, R.id.v_citiy_tab0, "field 'vCitiyTab0'");
    view = Utils.findRequiredView(source, R.id.tv_citiy_tab0, "field 'tvCitiyTab0' and method 'onViewClicked'");
    target.tvCitiyTab0 = Utils.castView(view, R.id.tv_citiy_tab0, "field 'tvCitiyTab0'", TextView.class);
    viewTab0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing back or tv_rule id fails with a message naming the method, since no field depends
    // on these views.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    viewRule = view;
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
    GradeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCityTabLayout = null;
    target.vpCityContent = null;
    target.tvCitiyTab1 = null;
    target.vCitiyTab1 = null;
    target.vCitiyTab0 = null;
    target.tvCitiyTab0 = null;

    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab0.setOnClickListener(null);
    viewTab0 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
