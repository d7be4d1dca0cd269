/*
 * Connects a MemberPriceAdapter.MyViewHolder to the views of one price row. The constructor finds
 * each required view under source by resource id, checks its class and stores it in the matching
 * holder field, and unbind later sets those same fields back to null. The two calls pair up:
 * unbind works once per binding, because a second call finds target already cleared and throws.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class MemberPriceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public MemberPriceAdapter.MyViewHolder target;

  @UiThread
  public MemberPriceAdapter$MyViewHolder_ViewBinding(MemberPriceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // of the stated class, so the row layout must contain all seven ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.mFlItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'mFlItem'", FrameLayout.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPriceAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call hit the
    // IllegalStateException above instead of touching the holder again.
    this.target = null;

    target.tvTitle = null;
    target.tvOriginalPrice = null;
    target.tvMemberPrice = null;
    target.tvRecommend = null;
    target.llPrice = null;
    target.mFlItem = null;
    target.mTvCoin = null;
  }
}
