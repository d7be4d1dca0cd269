/*
 * Wires a HomeMenuPopup to its inflated layout. The constructor looks up each required view by id,
 * stores it in the popup's public fields and attaches click handlers to the distance, online and
 * VIP containers, which call the popup's onClick. It keeps those three containers so unbind can
 * detach their listeners and clear every field, after which the binding cannot be used again.
 */
package com.evvofen.yumeng.widget;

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

public class HomeMenuPopup_ViewBinding implements Unbinder {
  public HomeMenuPopup target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  public View distanceView;
  public View onlineView;
  public View vipView;

  @UiThread
  public HomeMenuPopup_ViewBinding(HomeMenuPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_distance, "field 'mLlDistance' and method 'onClick'");
    target.mLlDistance = Utils.castView(view, R.id.ll_distance, "field 'mLlDistance'", LinearLayout.class);
    distanceView = view;
    // The debouncing listener drops rapid repeat taps before they reach the popup's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvDistance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'mIvDistance'", ImageView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_online, "field 'mFlOnline' and method 'onClick'");
    target.mFlOnline = view;
    onlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mVOnlineGuide = Utils.findRequiredView(source, R.id.v_onlineGuide, "field 'mVOnlineGuide'");
    view = Utils.findRequiredView(source, R.id.fl_vip, "field 'mFlVip' and method 'onClick'");
    target.mFlVip = view;
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    target.mVVipGuide = Utils.findRequiredView(source, R.id.v_vipGuide, "field 'mVVipGuide'");
    target.mIvTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangles, "field 'mIvTriangle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuPopup target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlDistance = null;
    target.mIvDistance = null;
    target.mTvDistance = null;
    target.mFlOnline = null;
    target.mIvOnline = null;
    target.mTvOnline = null;
    target.mVOnlineGuide = null;
    target.mFlVip = null;
    target.mIvVip = null;
    target.mTvVip = null;
    target.mVVipGuide = null;
    target.mIvTriangle = null;

    // Removing the listeners stops these views from holding the popup through the anonymous
    // handlers.
    distanceView.setOnClickListener(null);
    distanceView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}
