/*
 * Butter Knife binding for MainThreeDialog: it copies seven views from the dialog's root view into
 * the target's public fields, including all three confirm buttons. unbind nulls the fields and can
 * succeed only once.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class MainThreeDialog_ViewBinding implements Unbinder {
  public MainThreeDialog target;

  @UiThread
  public MainThreeDialog_ViewBinding(MainThreeDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Cancel is bound as a plain View, so no cast is done and any view class at that id works.
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    target.mConfirm2 = Utils.findRequiredViewAsType(source, R.id.confirm2, "field 'mConfirm2'", Button.class);
    // Every lookup is required, so the layout must contain confirm3 even when the dialog keeps it
    // hidden.
    target.mConfirm3 = Utils.findRequiredViewAsType(source, R.id.confirm3, "field 'mConfirm3'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainThreeDialog target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTip = null;
    target.mCancel = null;
    target.mConfirm = null;
    target.mConfirm2 = null;
    target.mConfirm3 = null;
  }
}
