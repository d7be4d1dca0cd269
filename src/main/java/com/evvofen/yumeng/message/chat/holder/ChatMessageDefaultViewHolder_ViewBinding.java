/*
 * Connects ChatMessageDefaultViewHolder's annotated view fields to the views in its row layout.
 * ButterKnife.bind in the holder's constructor creates an instance that fills the fields. unbind
 * releases them, and can run only once per instance.
 */
package com.evvofen.yumeng.message.chat.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

/**
 * ChatMessageDefaultViewHolder绑定
 */
public class ChatMessageDefaultViewHolder_ViewBinding implements Unbinder {
  public ChatMessageDefaultViewHolder target;

  @UiThread
  public ChatMessageDefaultViewHolder_ViewBinding(ChatMessageDefaultViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist with the given type, otherwise it throws; the quoted field
    // name is used only in that error message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStartAvatar = Utils.findRequiredViewAsType(source, R.id.iv_start_avatar, "field 'ivStartAvatar'", ImageView.class);
    target.ivEndAvatar = Utils.findRequiredViewAsType(source, R.id.iv_end_avatar, "field 'ivEndAvatar'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageDefaultViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivStartAvatar = null;
    target.ivEndAvatar = null;
    target.progress = null;
    target.ivFailed = null;
    target.tvStatus = null;
    target.flContent = null;
    target.llBody = null;
  }
}
