/*
 * Connects LabelActivity to its layout. The constructor finds each required view by id and stores
 * it into the activity's fields, then attaches debouncing click listeners to btn_right and
 * btn_left that forward to onViewClicked. unbind clears those fields and listeners and may be
 * called only once.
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
import com.evvofen.yumeng.widget.LabelView;

public class LabelActivity_ViewBinding implements Unbinder {
  public LabelActivity target;

  public View viewRight;

  public View viewLeft;

  @UiThread
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    // btn_right is looked up once and is both mTvRight and a click target, so the same view is
    // cast for the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selectedNum, "field 'mTvSelectedNum'", TextView.class);
    target.mTvDaily = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'mTvDaily'", TextView.class);
    target.mLvDaily = Utils.findRequiredViewAsType(source, R.id.lv_daily, "field 'mLvDaily'", LabelView.class);
    // v_line is only toggled for visibility, so it is kept as a plain View without a type cast.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mLvShape = Utils.findRequiredViewAsType(source, R.id.lv_shape, "field 'mLvShape'", LabelView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    viewLeft = view;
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
    LabelActivity target = this.target;
    // target is nulled on the first call, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTvRight = null;
    target.mTvSelectedNum = null;
    target.mTvDaily = null;
    target.mLvDaily = null;
    target.mVLine = null;
    target.mLvShape = null;

    // Detaching the listeners stops clicks from reaching the released activity.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
