/*
 * Binds views from the app-lock layout onto AppLockActivity's fields and sends clicks on the back
 * image and the cancel button to its onViewClicked, which tells them apart by id. The constructor
 * resolves each id under source; Butter Knife's required lookups throw if a view is missing or has
 * the wrong type. unbind nulls the fields and detaches both listeners, and can run only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.LockPatternView;

public class AppLockActivity_ViewBinding implements Unbinder {
  public AppLockActivity target;

  /**
   * Kept only so unbind can detach the listener set on the back image.
   */
  public View ivImageView;

  /**
   * Kept only so unbind can detach the listener set on the cancel button.
   */
  public View btnCancelView;

  @UiThread
  public AppLockActivity_ViewBinding(final AppLockActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup supplies both the iv_image field and the click target, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onViewClicked'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
    ivImageView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap cannot run finish or logout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mWarning'", TextView.class);
    // The activity's init needs this field in place, because it attaches the pattern listener to
    // it.
    target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.lock_pattern_view, "field 'mLockPatternView'", LockPatternView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mLlSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mLlSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLockActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_image = null;
    target.mWarning = null;
    target.mLockPatternView = null;
    target.mBtnCancel = null;
    target.mTvTitle = null;
    target.mLlSuccess = null;

    // The listeners are removed last, after the fields are cleared, so the views no longer reach
    // the activity through their click handlers.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
