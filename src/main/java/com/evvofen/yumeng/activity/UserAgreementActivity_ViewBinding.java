/*
 * Connects UserAgreementActivity's header and WebView fields to the inflated layout by id,
 * following ButterKnife's generated binding pattern, and routes back-arrow taps to onViewClicked
 * through a debounced listener. unbind clears the fields and the listener, and a second call
 * throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.LollipopFixedWebView;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  public UserAgreementActivity target;

  public View imageClickView;

  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the layout has no mImgBack view, and the
    // same view then becomes the click source.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.mImgBack, "field 'mIvImage'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
    // The view is cast to LollipopFixedWebView, so the layout must declare that class for the
    // webView id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // target is null only after a previous unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTxtTitle = null;
    target.mWebView = null;

    // Removing the listener drops its reference to the activity before the field itself is
    // cleared.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
  }
}
