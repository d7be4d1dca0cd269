/*
 * Looks up the title, cancel and confirm views under the source view and stores them on a
 * ShareTipDialog, without attaching any listeners. unbind nulls those fields and throws if it is
 * called a second time.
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

public class ShareTipDialog_ViewBinding implements Unbinder {
  public ShareTipDialog target;

  @UiThread
  public ShareTipDialog_ViewBinding(ShareTipDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The cancel view is stored as a plain View with no cast, so any view type can use this id.
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTipDialog target = this.target;
    // The target was set to null by the first unbind, which marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCancel = null;
    target.mConfirm = null;
  }
}
