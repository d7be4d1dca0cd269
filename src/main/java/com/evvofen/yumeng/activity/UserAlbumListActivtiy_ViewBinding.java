/*
 * Connects the album activity's fields and back click to its layout. The constructor looks up the
 * title and grid by id, and it throws if either view is missing. It also wires the back icon to
 * onClick. unbind nulls the fields and the listener, and calling it a second time throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class UserAlbumListActivtiy_ViewBinding implements Unbinder {
  public UserAlbumListActivtiy target;

  public View backView;

  @UiThread
  public UserAlbumListActivtiy_ViewBinding(final UserAlbumListActivtiy target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops repeated taps that come close together, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAlbumListActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later unbind.
    this.target = null;

    target.mTvTitle = null;
    target.mRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
