/*
 * Connects the layout's views to PasswordLoginActivity: five fields are assigned, and six views
 * get click listeners that all forward to the activity's single onClick. Each clickable view is
 * kept in a field so unbind can detach its listener, and unbind also clears the activity's bound
 * fields.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.ProtocolLayout;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public PasswordLoginActivity target;

  public View view2131296757;

  public View view2131296770;

  public View view2131297044;

  public View view2131296739;

  public View view2131296967;

  public View view2131297026;

  /**
   * Uses the required lookup variants, which throw if a view is missing or has the wrong type,
   * naming the field or method in the message.
   */
  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    // iv_eyes is both bound to mIvEyes and made clickable, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'mIvEyes' and method 'onClick'");
    target.mIvEyes = Utils.castView(view, R.id.iv_eyes, "field 'mIvEyes'", ImageView.class);
    view2131296757 = view;
    // Debounced listeners ignore repeat clicks that arrive before the listener re-enables itself
    // on the next main-thread message, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLoginProtocol = Utils.findRequiredViewAsType(source, R.id.layout_loginProtocol, "field 'mLoginProtocol'", ProtocolLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_codeLogin, "method 'onClick'");
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weChat, "method 'onClick'");
    view2131297026 = view;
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
    PasswordLoginActivity target = this.target;
    // Throws on a second unbind instead of failing later on the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mIvEyes = null;
    target.mTvTitle = null;
    target.mLoginProtocol = null;

    // Listeners are removed from the kept views before the views are dropped, so those views no
    // longer call into the activity.
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
  }
}
