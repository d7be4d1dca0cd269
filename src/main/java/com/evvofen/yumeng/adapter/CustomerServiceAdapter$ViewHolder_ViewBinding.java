/*
 * Connects the three views of a CustomerServiceAdapter row to its holder fields and clears them on
 * unbind.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class CustomerServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CustomerServiceAdapter.ViewHolder holder;

  @UiThread
  public CustomerServiceAdapter$ViewHolder_ViewBinding(CustomerServiceAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails with an error naming the field if the view id is missing or of another
    // type, so the item layout must contain all three.
    holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    holder.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    holder.mBtnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'mBtnCopy'", TextView.class);
  }

  /**
   * May run only once per binding: the holder reference is nulled first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvTitle = null;
    holder.mTvContact = null;
    holder.mBtnCopy = null;
  }
}
