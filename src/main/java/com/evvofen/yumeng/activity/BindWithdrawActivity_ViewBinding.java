/*
 * Binds BindWithdrawActivity's title and its three input fields from a root view, and sends clicks
 * on the back image and the confirm button to onViewClicked. unbind nulls those fields and
 * detaches both listeners, and throws if it is called a second time.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class BindWithdrawActivity_ViewBinding implements Unbinder {
  public BindWithdrawActivity target;

  /**
   * The back and confirm views have no field in the activity, so only the binding holds them for
   * unbind.
   */
  public View backButtonView;

  public View confirmView;

  @UiThread
  public BindWithdrawActivity_ViewBinding(final BindWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, 2131297794, "field 'mTxtTitle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    // The description names only the method because no activity field is bound to this view.
    view = Utils.findRequiredView(source, 2131296770, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    BindWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTxtTitle = null;
    target.etAccount = null;
    target.etName = null;
    target.etCardId = null;

    // The listeners capture target, so they are detached to release the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
