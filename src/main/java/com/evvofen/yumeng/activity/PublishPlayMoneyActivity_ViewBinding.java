/*
 * Connects the activity's four text and image fields to their layout views and routes clicks on
 * back, send and select to the single `onClick` handler. `unbind` undoes every assignment and
 * detaches every listener.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PublishPlayMoneyActivity_ViewBinding implements Unbinder {
  private PublishPlayMoneyActivity target;

  private View backView;

  private View sendView;

  private View selectView;

  @UiThread
  public PublishPlayMoneyActivity_ViewBinding(final PublishPlayMoneyActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails when the id is missing or the view has a different type, so a
    // layout change breaks binding at once.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // Each clicked view is kept in a field so `unbind` can detach its listener.
    backView = view;
    // The debouncing listener drops rapid repeat clicks; all three views share `onClick`, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPlayMoneyActivity target = this.target;
    // A second `unbind` throws, and clearing `target` first makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mTvMoney = null;
    target.mTvContent = null;

    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
