/*
 * Binding for NoLocationDialog. The constructor looks up the tv_title TextView and then throws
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

public class NoLocationDialog_ViewBinding implements Unbinder {
  @UiThread
  public NoLocationDialog_ViewBinding(final NoLocationDialog target, View source) {
    TextView mTvTip;
    // findRequiredViewAsType throws if tv_title is missing or is not a TextView; the result is
    // held only in a local.
    mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
