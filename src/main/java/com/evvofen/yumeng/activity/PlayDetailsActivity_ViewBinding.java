/*
 * Binds views from an inflated layout into a PlayDetailsActivity's fields and routes clicks on
 * four of them to the activity's onClick, then undoes both in unbind. The constructor looks each
 * view up by id, casts it where the activity has a field for it, and keeps each clickable view in
 * its own field so unbind can detach its listener. Both steps are marked to run on the UI thread,
 * and unbind works only once per binding.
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

public class PlayDetailsActivity_ViewBinding implements Unbinder {
  public PlayDetailsActivity target;

  /**
   * Kept only so unbind can clear this view's listener; the views stay held until then.
   */
  public View viewRight;

  public View viewAvatar;

  public View viewExtra;

  public View viewComplete;

  @UiThread
  public PlayDetailsActivity_ViewBinding(final PlayDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Utils throws if the id is absent or the view is not a TextView; the quoted text names the
    // field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    viewRight = view;
    // The debouncing listener drops rapid repeat clicks and passes the others to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four handlers call the same onClick, so the activity has to tell them apart by the
        // id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mIvTypeBg = Utils.findRequiredViewAsType(source, R.id.iv_type_bg, "field 'mIvTypeBg'", ImageView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCompletedNum = Utils.findRequiredViewAsType(source, R.id.tv_completedNum, "field 'mTvCompletedNum'", TextView.class);
    // title_back and bt_complete get a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewExtra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onClick'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDetailsActivity target = this.target;
    // Nulling target before the rest means a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding the views once bindings are
    // cleared.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCoin = null;
    target.mIvTypeBg = null;
    target.mIvType = null;
    target.mTvContent = null;
    target.mTvNumber = null;
    target.mTvTime = null;
    target.mTvCompletedNum = null;

    // Listeners are removed through the stored views, not the activity's fields, because two of
    // the clickable views have no field there.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewExtra.setOnClickListener(null);
    viewExtra = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
