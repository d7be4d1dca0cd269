/*
 * Looks up each view that VisitorActivity marks with @BindView by its id and assigns it to the
 * matching field; a missing view or one of the wrong type fails the lookup. The back arrow,
 * empty-state button and pay button get debounced listeners that forward to onViewClicked. Those
 * three views are also kept here so that unbind can detach their listeners. unbind clears every
 * field and listener and works only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class VisitorActivity_ViewBinding implements Unbinder {
  public VisitorActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View ivImageView;

  public View payView;

  public View emptyView;

  @UiThread
  public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mPlmRecycler = Utils.findRequiredViewAsType(source, R.id.plm_recycler, "field 'mPlmRecycler'", PullLoadMoreRecyclerView.class);
    // iv_image carries both a field and a click handler, so it is found as a plain View and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodatas, "field 'llNoData'", LinearLayout.class);
    target.mLlVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_emptyContent, "field 'mTvEmptyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty' and method 'onViewClicked'");
    target.mTvEmpty = Utils.castView(view, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    emptyView = view;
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
    VisitorActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mPlmRecycler = null;
    target.mIvImage = null;
    target.llNoData = null;
    target.mLlVip = null;
    target.mTvNumber = null;
    target.mTvLocation = null;
    target.mTvPay = null;
    target.mTvEmptyContent = null;
    target.mTvEmpty = null;

    // Detaching the listeners keeps the views from holding a reference back to the activity after
    // unbinding.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    payView.setOnClickListener(null);
    payView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
