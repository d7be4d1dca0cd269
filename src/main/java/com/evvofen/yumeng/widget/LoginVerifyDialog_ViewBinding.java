/*
 * Butter Knife binding for LoginVerifyDialog: it finds the confirm and cancel views, stores
 * confirm in target.mConfirm, and routes clicks on both to target.onClick. Both views are kept in
 * fields so unbind can detach their listeners and stop them calling back into a cleared dialog.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class LoginVerifyDialog_ViewBinding implements Unbinder {
  public LoginVerifyDialog target;

  public View confirmView;
  public View cancelView;

  @UiThread
  public LoginVerifyDialog_ViewBinding(final LoginVerifyDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so that Butter Knife's missing-view
    // error says what needed it.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener drops a rapid repeat click before forwarding to onClick, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Cancel has no field on the dialog, so cancelView is the only reference unbind can use to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginVerifyDialog target = this.target;
    // Throws on a second call, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirm = null;

    // Removing the listeners drops their reference to the dialog, so the views no longer keep it
    // reachable.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
