/*
 * Looks up UploadPhotosDialog's upload and cancel text views in the inflated layout, and unbind
 * clears them; it may run only once.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class UploadPhotosDialog_ViewBinding implements Unbinder {
  public UploadPhotosDialog target;

  @UiThread
  public UploadPhotosDialog_ViewBinding(UploadPhotosDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is not a TextView, naming the field in the
    // message.
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPhotosDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUpload = null;
    target.mTvCancel = null;
  }
}
