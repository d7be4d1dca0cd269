/*
 * Connects TaskListActivity's view fields and click handler to the inflated layout by id,
 * following ButterKnife's generated binding class pattern. The constructor looks up each required
 * view, assigns it to the target and puts a debounced click listener on the back arrow and the
 * right button that both call target.onClick. unbind reverses this and may be called only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  public TaskListActivity target;

  public View imageClickView;

  public View rightClickView;

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so renaming a
    // field or id requires changing both places.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mIvImage' and method 'onClick'");
    target.mIvImage = Utils.castView(view, R.id.mImgBack, "field 'mIvImage'", ImageView.class);
    imageClickView = view;
    // The debouncing listener drops taps that arrive too soon after a previous one, which guards
    // against double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTxtTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views no longer refer back to the activity through the
    // anonymous listeners.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
