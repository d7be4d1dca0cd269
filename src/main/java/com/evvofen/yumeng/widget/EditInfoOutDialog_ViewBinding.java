/*
 * Binder that fills EditInfoOutDialog's cancel, tv_content and confirm fields from required ids in
 * the inflated view, casting the last two to TextView and Button. A missing id or a view of the
 * wrong type fails during construction. Unlike the other binders here, it attaches no click
 * listeners, because the dialog wires its own.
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

public class EditInfoOutDialog_ViewBinding implements Unbinder {
  public EditInfoOutDialog target;

  @UiThread
  public EditInfoOutDialog_ViewBinding(EditInfoOutDialog target, View source) {
    this.target = target;

    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoOutDialog target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a dialog that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mTvContent = null;
    target.mConfirm = null;
  }
}
