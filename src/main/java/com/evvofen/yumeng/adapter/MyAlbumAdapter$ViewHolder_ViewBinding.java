/*
 * Connects a MyAlbumAdapter.ViewHolder to the views of one album grid cell. The constructor finds
 * each required view under source by id, checks its class and writes it into the holder's field,
 * and unbind nulls those fields again. unbind works once; after it clears target, another call
 * throws IllegalStateException.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyAlbumAdapter.ViewHolder target;

  @UiThread
  public MyAlbumAdapter$ViewHolder_ViewBinding(MyAlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view at this id must be a RoundedImageView, since the holder sets a corner radius on it;
    // any other class makes this lookup throw.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", RoundedImageView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", ImageView.class);
    target.mFlMask = Utils.findRequiredViewAsType(source, R.id.fl_mask, "field 'mFlMask'", FrameLayout.class);
    target.mMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMask'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumber'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlbumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mPhoto = null;
    target.mVideo = null;
    target.mFlMask = null;
    target.mMask = null;
    target.mType = null;
    target.mNumber = null;
    target.mLabel = null;
  }
}
