/*
 * A binder for publishTipDialog that requires a TextView with id tv_title in the source view and
 * keeps no target for later.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class publishTipDialog_ViewBinding implements Unbinder {
  @UiThread
  public publishTipDialog_ViewBinding(publishTipDialog target, View source) {
    TextView titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The constructor ends here without storing the found view.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind has no bindings to clear and always throws IllegalStateException.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
