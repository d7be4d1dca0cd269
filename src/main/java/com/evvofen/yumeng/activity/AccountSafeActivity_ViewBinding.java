/*
 * Binds AccountSafeActivity's views and clicks. The constructor looks up each required view in
 * source, assigns the three typed fields on the target, and routes clicks from the phone row, the
 * password row and two id-only views to target.onViewClicked through debouncing listeners. The
 * four clicked views are kept in fields so that unbind can detach their listeners. unbind may run
 * only once; it clears the target's fields and every listener set here.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.UserCenterItem;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  public AccountSafeActivity target;

  public View phoneLayoutView;

  public View passwordLayoutView;

  public View backView;

  public View logoffView;

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'onViewClicked'");
    target.mLayoutPhone = Utils.castView(view, R.id.layout_phone, "field 'mLayoutPhone'", UserCenterItem.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password, "field 'mLayoutPassword' and method 'onViewClicked'");
    target.mLayoutPassword = Utils.castView(view, R.id.layout_password, "field 'mLayoutPassword'", UserCenterItem.class);
    passwordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound by type only and gets no click listener, so unbind has no listener to
    // detach for it.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, 2131297794, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131296770, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logoff, "method 'onViewClicked'");
    logoffView = view;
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
    AccountSafeActivity target = this.target;
    // Nulling target first makes a second unbind fail with IllegalStateException instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPhone = null;
    target.mLayoutPassword = null;
    target.mTxtTitle = null;

    // Removing the listeners stops these views from keeping a reference to the target after
    // unbinding.
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    passwordLayoutView.setOnClickListener(null);
    passwordLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;
  }
}
