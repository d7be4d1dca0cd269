/*
 * Binds VisitorDialog's views. The constructor finds each required view by id in the source view
 * and stores it on the target, and fails if a view is missing or has the wrong type. unbind nulls
 * those fields again. The target is held between the two calls, and it is the only state the
 * binder keeps.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class VisitorDialog_ViewBinding implements Unbinder {
  public VisitorDialog target;

  @UiThread
  public VisitorDialog_ViewBinding(VisitorDialog target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    target.mConfirm2 = Utils.findRequiredViewAsType(source, R.id.confirm2, "field 'mConfirm2'", Button.class);
    // mCancel is declared as a plain View, so it is found without a type cast.
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'ivTopIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorDialog target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the field clearing below runs only on the first
    // call.
    this.target = null;

    target.mIvHead = null;
    target.mTvTitle = null;
    target.mConfirm = null;
    target.mConfirm2 = null;
    target.mCancel = null;
    target.llTop = null;
    target.tvTopTitle = null;
    target.ivTopIcon = null;
  }
}
