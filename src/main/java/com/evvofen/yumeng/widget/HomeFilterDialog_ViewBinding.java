/*
 * Looks up the required iv_close view and casts it to ImageView, failing through Utils if it is
 * absent or of another type. Unbind keeps no state and ends in an IllegalStateException.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class HomeFilterDialog_ViewBinding implements Unbinder {

  @UiThread
  public HomeFilterDialog_ViewBinding(HomeFilterDialog target, View source) {
    ImageView ivClose = Utils.castView(Utils.findRequiredView(source, R.id.iv_close,
        "field 'ivClose' and method 'onClick'"), R.id.iv_close, "field 'ivClose'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
