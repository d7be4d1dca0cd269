/*
 * Binder for EditInfoDialog: the constructor requires a view with id cancel in the source and then
 * throws a NullPointerException, so it returns no binder. unbind always throws
 * IllegalStateException.
 */
package com.evvofen.yumeng.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class EditInfoDialog_ViewBinding implements Unbinder {
  @UiThread
  public EditInfoDialog_ViewBinding(EditInfoDialog target, View source) {
    Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
