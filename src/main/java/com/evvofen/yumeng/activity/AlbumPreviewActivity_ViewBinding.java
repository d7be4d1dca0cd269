/*
 * Binds AlbumPreviewActivity's views. Four typed fields are filled from source, with the view
 * pager taken from the com.netease.nim.uikit R class, and the left_back and tv_del views forward
 * debounced clicks to target.onViewClicked. Those two views are kept so unbind can clear their
 * listeners. unbind nulls the target first, so a second call throws IllegalStateException; it then
 * clears the four fields and both listeners.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.PreviewViewPager;

public class AlbumPreviewActivity_ViewBinding implements Unbinder {
  public AlbumPreviewActivity target;

  public View backView;

  public View deleteView;

  @UiThread
  public AlbumPreviewActivity_ViewBinding(final AlbumPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mPictureTitle = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'mPictureTitle'", TextView.class);
    target.mCbFire = Utils.findRequiredViewAsType(source, R.id.cb_fire, "field 'mCbFire'", CheckBox.class);
    target.mLayoutMyAlbum = Utils.findRequiredViewAsType(source, R.id.layout_my_album, "field 'mLayoutMyAlbum'", FrameLayout.class);
    // The id comes from the uikit library's R class rather than the app's, so the layout must use
    // that library's viewPager id.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.viewPager, "field 'mViewPager'", PreviewViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
    // produces a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureTitle = null;
    target.mCbFire = null;
    target.mLayoutMyAlbum = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
