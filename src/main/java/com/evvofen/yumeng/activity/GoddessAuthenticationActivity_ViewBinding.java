/*
 * Wires an authentication screen's views into a GoddessAuthenticationActivity. The constructor
 * looks up fifteen required views in the source layout, assigns them to the activity's fields, and
 * attaches a click handler to five of them that forwards the clicked view to onViewClicked. unbind
 * reverses this by clearing the activity fields and detaching the listeners, and it can run only
 * once per binding. The constructor must run on the UI thread after the layout is inflated,
 * because every lookup fails if its id is missing.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 标题:GoddessAuthenticationActivity
 *
 */
public class GoddessAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public GoddessAuthenticationActivity target;

  /**
   * The five view fields hold the clickable views, so unbind can still remove their listeners
   * after the activity's own fields are nulled.
   */
  public View viewIvImage;

  public View viewTvRefresh;

  public View viewVTake;

  public View viewIvAgain;

  public View viewIvUpload;

  @UiThread
  public GoddessAuthenticationActivity_ViewBinding(final GoddessAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException naming the quoted field or method if
    // the id is absent. A layout that drops one of these ids therefore fails here at bind time
    // rather than later.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The view is looked up untyped first because it serves both as a field and as a click source;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    viewIvImage = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mFlIntroduction = Utils.findRequiredViewAsType(source, R.id.fl_introduction, "field 'mFlIntroduction'", FrameLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_take, "field 'mVTake' and method 'onViewClicked'");
    // v_take is kept as a plain View, so no cast is made and any view type works for this id.
    target.mVTake = view;
    viewVTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_again, "field 'mIvAgain' and method 'onViewClicked'");
    target.mIvAgain = Utils.castView(view, R.id.iv_again, "field 'mIvAgain'", ImageView.class);
    viewIvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'mTvAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onViewClicked'");
    target.mIvUpload = Utils.castView(view, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
    viewIvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoddessAuthenticationActivity target = this.target;
    // Clearing twice throws. The target reference is nulled first so that this check catches the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mIvImage = null;
    target.mVideoView = null;
    target.mIvCover = null;
    target.mBtnRight = null;
    target.mTvTitle = null;
    target.mTvRefresh = null;
    target.mTvIntroduction = null;
    target.mFlIntroduction = null;
    target.mTvTime = null;
    target.mVTake = null;
    target.mIvAgain = null;
    target.mTvAgain = null;
    target.mIvUpload = null;
    target.mTvUpload = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer hold it.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
    viewVTake.setOnClickListener(null);
    viewVTake = null;
    viewIvAgain.setOnClickListener(null);
    viewIvAgain = null;
    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
  }
}
