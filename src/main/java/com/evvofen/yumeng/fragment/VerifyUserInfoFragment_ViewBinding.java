/*
 * Connects the fields and click handler of VerifyUserInfoFragment to views inside a given root
 * view, and later disconnects them. The constructor looks up each required view and casts it to
 * its field type. Each clickable view gets a DebouncingOnClickListener that forwards to
 * onViewClicked and is kept in a field so unbind can remove its listener. unbind clears every
 * bound field on the fragment and may run only once per binding.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.LabelView;
import com.evvofen.yumeng.widget.SelectItemView;

public class VerifyUserInfoFragment_ViewBinding implements Unbinder {
  public VerifyUserInfoFragment target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  public View heightView;
  public View weightView;
  public View meetShapeView;
  public View meetCityView;
  public View professionView;
  public View meetLabelView;
  public View nextView;

  @UiThread
  public VerifyUserInfoFragment_ViewBinding(final VerifyUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.height, "field 'mHeight' and method 'onViewClicked'");
    target.mHeight = Utils.castView(view, R.id.height, "field 'mHeight'", SelectItemView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight, "field 'mWeight' and method 'onViewClicked'");
    target.mWeight = Utils.castView(view, R.id.weight, "field 'mWeight'", SelectItemView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_shape, "field 'mMeetShape' and method 'onViewClicked'");
    target.mMeetShape = Utils.castView(view, R.id.meet_shape, "field 'mMeetShape'", SelectItemView.class);
    meetShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_city, "field 'mMeetCity' and method 'onViewClicked'");
    target.mMeetCity = Utils.castView(view, R.id.meet_city, "field 'mMeetCity'", SelectItemView.class);
    meetCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label rows are bound as fields only and get no click listener.
    target.mLvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'mLvCity'", LabelView.class);
    view = Utils.findRequiredView(source, R.id.profession, "field 'mProfession' and method 'onViewClicked'");
    target.mProfession = Utils.castView(view, R.id.profession, "field 'mProfession'", SelectItemView.class);
    professionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_label, "field 'mMeetLabel' and method 'onViewClicked'");
    target.mMeetLabel = Utils.castView(view, R.id.meet_label, "field 'mMeetLabel'", SelectItemView.class);
    meetLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvLabel = Utils.findRequiredViewAsType(source, R.id.lv_label, "field 'mLvLabel'", LabelView.class);
    // The next button has no field; it is bound only to forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    nextView = view;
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
    VerifyUserInfoFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeight = null;
    target.mWeight = null;
    target.mMeetShape = null;
    target.mMeetCity = null;
    target.mLvCity = null;
    target.mProfession = null;
    target.mMeetLabel = null;
    target.mLvLabel = null;

    // Removing the listeners stops clicks on these views from reaching the fragment after
    // unbinding.
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    meetShapeView.setOnClickListener(null);
    meetShapeView = null;
    meetCityView.setOnClickListener(null);
    meetCityView = null;
    professionView.setOnClickListener(null);
    professionView = null;
    meetLabelView.setOnClickListener(null);
    meetLabelView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
