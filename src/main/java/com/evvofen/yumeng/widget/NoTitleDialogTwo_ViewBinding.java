/*
 * Binding for NoTitleDialogTwo. The constructor looks up the tv_tip TextView and then throws
 * instead of returning, and unbind always throws IllegalStateException.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class NoTitleDialogTwo_ViewBinding implements Unbinder {
  @UiThread
  public NoTitleDialogTwo_ViewBinding(final NoTitleDialogTwo target, View source) {
    TextView mTvTip;
    // findRequiredViewAsType throws if tv_tip is missing or is not a TextView; the result is held
    // only in a local.
    mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);

    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
