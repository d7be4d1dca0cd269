/*
 * Butter Knife binding for LocationPermisionDialog1: it looks up the two TextViews in the dialog's
 * root view and writes them into the target's public fields. unbind clears those fields and can
 * succeed only once per binding.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class LocationPermisionDialog1_ViewBinding implements Unbinder {
  public LocationPermisionDialog1 target;

  @UiThread
  public LocationPermisionDialog1_ViewBinding(LocationPermisionDialog1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or is not a
    // TextView; the quoted text names the field in that error.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPermisionDialog1 target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
