/*
 * Connects AdvertisingDialog to its layout. It looks up the image once, uses it both as the
 * mTvContent field and as a click source, and routes image and cancel-icon clicks to onClick
 * through debouncing listeners. It keeps both views so unbind can detach their listeners, clear
 * the field and block a second unbind.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class AdvertisingDialog_ViewBinding implements Unbinder {
  public AdvertisingDialog target;

  public View advertisingView;

  public View cancelView;

  @UiThread
  public AdvertisingDialog_ViewBinding(final AdvertisingDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. The castView call then checks
    // that the view is an ImageView and throws with the field name if it is not.
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'mTvContent' and method 'onClick'");
    target.mTvContent = Utils.castView(view, R.id.iv_advertising, "field 'mTvContent'", ImageView.class);
    advertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    cancelView = view;
    // Both views share onClick, which uses the view id to decide whether to notify the click
    // listener before dismissing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    // Clearing the listeners stops later taps from reaching a dialog whose bindings are gone.
    advertisingView.setOnClickListener(null);
    advertisingView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
