/*
 * ButterKnife-style binding that fills a RechargeAdapter.ViewHolder's five view fields from the
 * inflated row and clears them again on unbind. The constructor must run once per holder, and
 * unbind may be called only once afterwards.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class RechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RechargeAdapter.ViewHolder holder;

  @UiThread
  public RechargeAdapter$ViewHolder_ViewBinding(RechargeAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and uses the quoted field description in the error.
    holder.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    holder.mTvForest = Utils.findRequiredViewAsType(view, R.id.tv_forest, "field 'mTvForest'", TextView.class);
    holder.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    holder.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    holder.mVLine = Utils.findRequiredView(view, R.id.v_line, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.ViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws instead of silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivIcon = null;
    holder.mTvForest = null;
    holder.mTvPrice = null;
    holder.mTvContent = null;
    holder.mVLine = null;
  }
}
