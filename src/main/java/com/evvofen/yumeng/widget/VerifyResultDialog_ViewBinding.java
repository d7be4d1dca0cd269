/*
 * Looks up VerifyResultDialog's five views by id in source and stores them in its public fields,
 * checking each against the expected type. unbind clears those fields so the dialog no longer
 * holds the views.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class VerifyResultDialog_ViewBinding implements Unbinder {
  public VerifyResultDialog target;

  @UiThread
  public VerifyResultDialog_ViewBinding(VerifyResultDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another class, and the
    // message names the field.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the dialog reachable for clearing after this.target is nulled; a second
    // unbind throws.
    VerifyResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mCancel = null;
    target.mConfirm = null;
  }
}
