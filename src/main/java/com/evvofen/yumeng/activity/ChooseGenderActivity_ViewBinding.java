/*
 * Binds ChooseGenderActivity's layout to its fields and click handler. The constructor looks up
 * the four ImageViews. It routes clicks on both gender buttons, back and confirm to onViewClicked
 * through DebouncingOnClickListener. The view fields keep each clickable view so that unbind can
 * detach its listener. unbind may run only once: it nulls the target's fields and the listeners,
 * and a second call throws IllegalStateException.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class ChooseGenderActivity_ViewBinding implements Unbinder {
  public ChooseGenderActivity target;

  public View viewClickFemale;

  public View viewClickMale;

  public View viewBack;

  public View viewConfirm;

  @UiThread
  public ChooseGenderActivity_ViewBinding(final ChooseGenderActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a wrong view type fails here, and the message
    // names the quoted field.
    target.mIvMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'mIvMale'", ImageView.class);
    target.mIvFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'mIvFemale'", ImageView.class);
    // Each gender button is both a bound field and a click target, so one lookup serves both and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clickMale, "field 'mIvClickMale' and method 'onViewClicked'");
    target.mIvClickMale = Utils.castView(view, R.id.iv_clickMale, "field 'mIvClickMale'", ImageView.class);
    viewClickMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clickFemale, "field 'mIvClickFemale' and method 'onViewClicked'");
    target.mIvClickFemale = Utils.castView(view, R.id.iv_clickFemale, "field 'mIvClickFemale'", ImageView.class);
    viewClickFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // back and confirm only have a click handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGenderActivity target = this.target;
    // target also serves as the bound flag, since it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMale = null;
    target.mIvFemale = null;
    target.mIvClickMale = null;
    target.mIvClickFemale = null;

    // Removing the listeners means these views no longer reference the activity.
    viewClickMale.setOnClickListener(null);
    viewClickMale = null;
    viewClickFemale.setOnClickListener(null);
    viewClickFemale = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
