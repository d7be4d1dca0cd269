/*
 * Wires WebActivity's views for ButterKnife. The constructor finds the WebView, toolbar and title
 * by id, failing if any of them is missing, and routes clicks on iv_back to onClick through a
 * debouncing listener. unbind clears those same fields and the listener, and a second unbind
 * throws IllegalStateException.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.LollipopFixedWebView;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  /**
   * The back view is kept so that unbind can remove the click listener set on it.
   */
  public View backView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.ll_web = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_web'", LollipopFixedWebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind fails immediately.
    this.target = null;

    target.ll_web = null;
    target.toolbar = null;
    target.txt_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
