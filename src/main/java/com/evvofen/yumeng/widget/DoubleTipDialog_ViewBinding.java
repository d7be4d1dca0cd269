/*
 * Binds DoubleTipDialog's title, tip and two button views into its public fields by id. No click
 * handling is wired here, because the dialog sets its own listener on the buttons. unbind clears
 * the fields and throws if called a second time.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class DoubleTipDialog_ViewBinding implements Unbinder {
  public DoubleTipDialog target;

  @UiThread
  public DoubleTipDialog_ViewBinding(DoubleTipDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleTipDialog target = this.target;
    // target is set to null right after this check, so only the first unbind call passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTip = null;
    target.mCancel = null;
    target.mConfirm = null;
  }
}
