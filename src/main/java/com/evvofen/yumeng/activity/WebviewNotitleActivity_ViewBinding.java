/*
 * Binds WebviewNotitleActivity's webView by id, throwing if the layout lacks it, and sets the
 * field back to null on unbind.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class WebviewNotitleActivity_ViewBinding implements Unbinder {
  public WebviewNotitleActivity target;

  @UiThread
  public WebviewNotitleActivity_ViewBinding(WebviewNotitleActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewNotitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the field twice.
    this.target = null;

    target.webView = null;
  }
}
