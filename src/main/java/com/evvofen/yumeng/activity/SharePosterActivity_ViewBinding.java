/*
 * Binds SharePosterActivity to its layout: the constructor finds the title and banner views and
 * six buttons in source, and every button's click goes to the same onViewClicked, which must tell
 * them apart by view id. Each button view is kept in its own field only so unbind can detach its
 * listener and drop the reference. unbind clears the activity's two view fields and all six
 * listeners, and may run only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.youth.banner.Banner;

public class SharePosterActivity_ViewBinding implements Unbinder {
  public SharePosterActivity target;

  public View backButton;

  public View wechatButton;

  public View friendsButton;

  public View qqButton;

  public View qZoneButton;

  public View keepButton;

  @UiThread
  public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view is not of the given class, so a layout change surfaces when binding rather than on
    // first use.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    wechatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_friends, "method 'onViewClicked'");
    friendsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
    qqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qZone, "method 'onViewClicked'");
    qZoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_keep, "method 'onViewClicked'");
    keepButton = view;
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
    SharePosterActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail with this
    // message rather than at the first already-null button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mBanner = null;

    backButton.setOnClickListener(null);
    backButton = null;
    wechatButton.setOnClickListener(null);
    wechatButton = null;
    friendsButton.setOnClickListener(null);
    friendsButton = null;
    qqButton.setOnClickListener(null);
    qqButton = null;
    qZoneButton.setOnClickListener(null);
    qZoneButton = null;
    keepButton.setOnClickListener(null);
    keepButton = null;
  }
}
