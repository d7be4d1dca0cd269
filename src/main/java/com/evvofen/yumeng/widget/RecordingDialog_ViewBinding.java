/*
 * Butter Knife binding for RecordingDialog, created by ButterKnife.bind in the dialog's
 * constructor. The constructor looks up the dialog's views by id and assigns the four view fields.
 * It also routes clicks on again, submit, the record area and cancel to RecordingDialog.onClick
 * through debouncing listeners. unbind reverses this by nulling the fields and detaching the
 * listeners.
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

public class RecordingDialog_ViewBinding implements Unbinder {
  public RecordingDialog target;

  public View tvAgainView;

  public View tvSubmitView;

  public View flRecordingView;

  public View cancelView;

  @UiThread
  public RecordingDialog_ViewBinding(RecordingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails at bind time
    // rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'mTvAgain' and method 'onClick'");
    target.mTvAgain = Utils.castView(view, R.id.tv_again, "field 'mTvAgain'", TextView.class);
    tvAgainView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // cannot trigger submit or record twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRecording = Utils.findRequiredViewAsType(source, R.id.tv_recording, "field 'mTvRecording'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The record area and cancel are only click targets, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.fl_recording, "method 'onClick'");
    flRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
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
    RecordingDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAgain = null;
    target.mTvRecording = null;
    target.mIvPlay = null;
    target.mTvSubmit = null;

    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    flRecordingView.setOnClickListener(null);
    flRecordingView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
