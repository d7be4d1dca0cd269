/*
 * Binds ShareActivity's view fields to views found in the given source view and wires the back and
 * friend-circle buttons to onViewClicked through debouncing click listeners. ButterKnife's
 * findRequired lookups throw if a view is absent or has the wrong type. unbind reverses all of
 * this, clearing the fields and listeners.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  public View viewBack;

  public View viewFriendCircle;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    target.mIvShareCode = Utils.findRequiredViewAsType(source, R.id.iv_shareCode, "field 'mIvShareCode'", ImageView.class);
    target.wmIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'wmIvBg'", ImageView.class);
    target.wmIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'wmIvLogo'", ImageView.class);
    target.wmIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'wmIvName'", ImageView.class);
    target.wmTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'wmTvCode'", TextView.class);
    target.wmHeadPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'wmHeadPhoto'", RoundedImageView.class);
    target.wmTvUserNameTip = Utils.findRequiredViewAsType(source, R.id.tv_user_name_tip, "field 'wmTvUserNameTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // does not send two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_circle, "method 'onViewClicked'");
    viewFriendCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.mTxtTitle = null;
    target.mIvShareCode = null;
    target.wmIvBg = null;
    target.wmIvLogo = null;
    target.wmIvName = null;
    target.wmTvCode = null;
    target.wmHeadPhoto = null;
    target.wmTvUserNameTip = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFriendCircle.setOnClickListener(null);
    viewFriendCircle = null;
  }
}
