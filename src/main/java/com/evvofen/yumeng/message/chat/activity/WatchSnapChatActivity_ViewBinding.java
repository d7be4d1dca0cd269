/*
 * Connects WatchSnapChatActivity's public view fields to views found by id in the inflated layout,
 * failing fast when a required view is missing or has the wrong type. The back button and VIP text
 * get debounced click listeners that both forward to onViewClicked, which switches on the view id.
 * The two clickable views are kept so unbind can detach their listeners. unbind clears every field
 * and listener and can run only once.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.CircleTextProgressbar;
import com.luck.picture.lib.photoview.PhotoView;

public class WatchSnapChatActivity_ViewBinding implements Unbinder {
  public WatchSnapChatActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View ivBackView;

  public View tvVipView;

  @UiThread
  public WatchSnapChatActivity_ViewBinding(final WatchSnapChatActivity target, View source) {
    this.target = target;

    View view;
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.mLayoutMask = Utils.findRequiredView(source, R.id.layout_mask, "field 'mLayoutMask'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The description string names both the field and the click method so a missing view reports
    // what depends on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debounced listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", CircleTextProgressbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchSnapChatActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.mLayoutMask = null;
    target.progress = null;
    target.ivBack = null;
    target.ivType = null;
    target.tvType = null;
    target.tvTip = null;
    target.tvVip = null;
    target.mProgressbar = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
  }
}
