/*
 * Binds PrivacyActivity's annotated fields to views in the given layout and routes back-arrow
 * clicks to onViewClicked; unbind undoes both and may run only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.SingleSelectView;
import com.evvofen.yumeng.widget.SwitchItem;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View ivImage;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    ivImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mPersonalSelect = Utils.findRequiredViewAsType(source, R.id.personal_select, "field 'mPersonalSelect'", SingleSelectView.class);
    target.mTbHideDistance = Utils.findRequiredViewAsType(source, R.id.tb_hide_distance, "field 'mTbHideDistance'", SwitchItem.class);
    target.mHideAccountTip = Utils.findRequiredViewAsType(source, R.id.hide_account_tip, "field 'mHideAccountTip'", TextView.class);
    target.mTbHideAccount = Utils.findRequiredViewAsType(source, R.id.tb_hide_account, "field 'mTbHideAccount'", SwitchItem.class);
    target.mTitle = Utils.findRequiredView(source, R.id.block_title_verify_video, "field 'mTitle'");
    target.mTbHideVerifyVideo = Utils.findRequiredViewAsType(source, R.id.tb_hide_verify_video, "field 'mTbHideVerifyVideo'", SwitchItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mIvImage = null;
    target.mTxtTitle = null;
    target.mPersonalSelect = null;
    target.mTbHideDistance = null;
    target.mHideAccountTip = null;
    target.mTbHideAccount = null;
    target.mTitle = null;
    target.mTbHideVerifyVideo = null;

    ivImage.setOnClickListener(null);
    ivImage = null;
  }
}
