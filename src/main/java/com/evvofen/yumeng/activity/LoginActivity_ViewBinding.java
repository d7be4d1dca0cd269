/*
 * Wires LoginActivity's views from an inflated layout. The constructor looks up each required view
 * by id and casts it into the activity's fields. It attaches click listeners that all forward to
 * the activity's single onViewClicked(View). The three clicked views are also kept here so
 * unbind() can detach their listeners; after unbind() runs, the activity's bound fields are null.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.ProtocolLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses the null value to detect a second call.
   */
  public LoginActivity target;

  public View llWxView;

  public View btCodeView;

  public View passwordView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'mLlWx' and method 'onViewClicked'");
    target.mLlWx = Utils.castView(view, R.id.ll_wx, "field 'mLlWx'", LinearLayout.class);
    llWxView = view;
    // Each listener passes the clicked view through, so onViewClicked must tell the views apart by
    // id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", Button.class);
    btCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginProtocol = Utils.findRequiredViewAsType(source, R.id.layout_loginProtocol, "field 'mLoginProtocol'", ProtocolLayout.class);
    // The password row is bound only for clicks, so no activity field receives it and passwordView
    // is its only reference for unbind().
    view = Utils.findRequiredView(source, R.id.ll_password, "method 'onViewClicked'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind() call fails on the check above instead
    // of touching released views.
    this.target = null;

    target.mPhone = null;
    target.mLlWx = null;
    target.mLlContent = null;
    target.btCode = null;
    target.mLoginProtocol = null;

    llWxView.setOnClickListener(null);
    llWxView = null;
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
