/*
 * Binds views from an album-set layout onto fields of AlbumSetActivity and routes clicks on two of
 * them to its onViewClicked, then undoes all of it in unbind. The constructor looks up each view
 * by id under source; Butter Knife's required lookups throw if an id is absent or the view has the
 * wrong type. The image and right-button views are also kept here, so unbind can detach their
 * listeners after it nulls the target's fields.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class AlbumSetActivity_ViewBinding implements Unbinder {
  public AlbumSetActivity target;

  /**
   * Kept only so unbind can remove the click listener this constructor sets on it.
   */
  public View ivImageView;

  public View btnRightView;

  @UiThread
  public AlbumSetActivity_ViewBinding(final AlbumSetActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so both refer to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    ivImageView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler, so the target must tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_emptyContent, "field 'mTvEmptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSetActivity target = this.target;
    // Unbinding works only once: target is nulled right after this check, so a second call throws
    // here instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTxtTitle = null;
    target.mBtnRight = null;
    target.mTvHint = null;
    target.mRecycler = null;
    target.mLlEmptyView = null;
    target.mTvEmptyContent = null;

    // The listeners are detached after the target's fields are cleared, so neither view keeps a
    // reference to the activity through its listener.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
