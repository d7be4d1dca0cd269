/*
 * Wires AudioPlayerDialog's icon and time label and routes clicks on fl_player to its onClick
 * through a debouncing listener. unbind clears those references once and throws on any later call.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class AudioPlayerDialog_ViewBinding implements Unbinder {
  public AudioPlayerDialog target;

  public View viewPlayer;

  @UiThread
  public AudioPlayerDialog_ViewBinding(final AudioPlayerDialog target, View source) {
    this.target = target;

    View view;
    // Both fields must resolve, because show, onProgress and onStop2 write to them with no null
    // checks.
    target.mIvPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'mIvPlayer'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_player, "method 'onClick'");
    viewPlayer = view;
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
    AudioPlayerDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPlayer = null;
    target.mTvTime = null;

    // Clearing the listener drops its reference to the dialog.
    viewPlayer.setOnClickListener(null);
    viewPlayer = null;
  }
}
