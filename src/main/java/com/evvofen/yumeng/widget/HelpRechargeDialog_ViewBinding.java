/*
 * Connects a HelpRechargeDialog to its view tree. It stores three required views in the dialog's
 * fields and sends clicks on four views to the dialog's onClick, which switches on the view id.
 * Each click goes through a DebouncingOnClickListener, which drops rapid repeat clicks. The four
 * clicked views are kept in fields so that unbind can detach their listeners, null the dialog's
 * fields and clear the target, after which another unbind throws.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class HelpRechargeDialog_ViewBinding implements Unbinder {
  public HelpRechargeDialog target;

  /**
   * Kept only so unbind can detach the listener set on the confirm button.
   */
  public View viewConfirm;

  public View viewCheck;

  public View viewInvite;

  public View viewCancel;

  @UiThread
  public HelpRechargeDialog_ViewBinding(final HelpRechargeDialog target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // bt_confirm is both a bound field and a click target, so it is found once, cast to Button for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_check, bt_invite and iv_cancel are click targets only, so they are not stored in the
    // dialog and are not cast.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invite, "method 'onClick'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpRechargeDialog target = this.target;
    // Nulling target first means a second call fails here before touching the already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvInfo = null;
    target.mBtConfirm = null;

    // Removing the listeners drops their references to the dialog, which each anonymous listener
    // holds through target.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
