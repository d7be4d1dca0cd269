/*
 * Binds the photo, select-button and video-icon views of an album-set cell by id, failing at
 * construction if any is missing, and clears them once in unbind.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AlbumSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumSetAdapter.ViewHolder target;

  @UiThread
  public AlbumSetAdapter$ViewHolder_ViewBinding(final AlbumSetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if source lacks the id or the view has
    // another type.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", RoundedImageView.class);
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw.
    this.target = null;

    target.mIvPhoto = null;
    target.mIvRed = null;
    target.mVideo = null;
  }
}
