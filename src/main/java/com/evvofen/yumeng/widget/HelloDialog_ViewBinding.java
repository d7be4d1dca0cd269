/*
 * Connects a HelloDialog to its inflated view tree by looking up four required views and storing
 * them in the dialog's fields; a missing view or one of the wrong type makes the lookup fail.
 * Unbinding clears those fields and the stored target, so a second unbind throws.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class HelloDialog_ViewBinding implements Unbinder {
  public HelloDialog target;

  @UiThread
  public HelloDialog_ViewBinding(HelloDialog target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    // Looked up without a type cast, matching mCancel's plain View type.
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HelloDialog target = this.target;
    // Clearing target first makes any repeated unbind call throw here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvTitle = null;
    target.mConfirm = null;
    target.mCancel = null;
  }
}
