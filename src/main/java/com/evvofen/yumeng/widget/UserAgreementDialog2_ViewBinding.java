/*
 * Binds UserAgreementDialog2's title, confirm and cancel views from the inflated layout and clears
 * them on unbind. The cancel view is bound as a plain View, so any view type with that id is
 * accepted.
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

public class UserAgreementDialog2_ViewBinding implements Unbinder {
  public UserAgreementDialog2 target;

  @UiThread
  public UserAgreementDialog2_ViewBinding(UserAgreementDialog2 target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'mConfirm'", Button.class);
    // Throws if bt_cancel is missing; only its presence is checked, not its type.
    target.mCancel = Utils.findRequiredView(source, R.id.bt_cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementDialog2 target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mConfirm = null;
    target.mCancel = null;
  }
}
