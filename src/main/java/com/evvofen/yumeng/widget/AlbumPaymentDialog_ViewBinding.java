/*
 * Fills the three view fields of AlbumPaymentDialog from the source view, and throws if a view is
 * missing or has the wrong type. The dialog attaches its own click listeners, so unbind only nulls
 * the fields and throws on a second call.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class AlbumPaymentDialog_ViewBinding implements Unbinder {
  public AlbumPaymentDialog target;

  @UiThread
  public AlbumPaymentDialog_ViewBinding(AlbumPaymentDialog target, View source) {
    this.target = target;

    target.mBtnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose'");
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    target.mEtCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'mEtCost'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mConfirm = null;
    target.mEtCost = null;
  }
}
