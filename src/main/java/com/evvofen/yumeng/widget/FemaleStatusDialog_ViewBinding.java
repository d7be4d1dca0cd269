/*
 * Connects FemaleStatusDialog's view fields to the views in its inflated layout. ButterKnife.bind
 * finds this class by the target's name and calls the constructor, and unbind later clears the
 * same six fields.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class FemaleStatusDialog_ViewBinding implements Unbinder {
  public FemaleStatusDialog target;

  @UiThread
  public FemaleStatusDialog_ViewBinding(FemaleStatusDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the requested type.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
    target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FemaleStatusDialog target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mIvVerify = null;
    target.mTvVerify = null;
    target.mTvContent = null;
    target.mTvConfirm = null;
  }
}
