/*
 * Connects ChatRedActivity to its layout. The constructor finds each required view in source,
 * casts it and stores it in the activity's fields, and routes clicks from btn_right, bt_complete
 * and the view with the raw numeric id to the activity's onClick. It keeps its own references to
 * the three clickable views so unbind can detach their listeners after clearing every field it
 * set.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChatRedActivity_ViewBinding implements Unbinder {
  public ChatRedActivity target;

  public View btnRightView;

  public View btnCompleteView;

  public View btnBackView;

  @UiThread
  public ChatRedActivity_ViewBinding(final ChatRedActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // btn_right is both a field and a click target, so it is looked up once as a View, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtRight' and method 'onClick'");
    target.mBtRight = Utils.castView(view, R.id.btn_right, "field 'mBtRight'", TextView.class);
    btnRightView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on
    // bt_complete does not send two receive requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onClick'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296770, "method 'onClick'");
    btnBackView = view;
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
    ChatRedActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtRight = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCoin = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
