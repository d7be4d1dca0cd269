/*
 * Binds the give-list screen's views to its activity: it looks up the back image, title text and
 * list by ID, assigns them to the activity's fields and wires the back image's click to
 * onViewClicked; unbind clears all of it again.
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

public class GiveListActivity_ViewBinding implements Unbinder {
  public GiveListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  public View ivImageView;

  @UiThread
  public GiveListActivity_ViewBinding(GiveListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the layout lacks this ID, so a missing view surfaces
    // at bind time.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlGiveList = Utils.findRequiredViewAsType(source, R.id.rl_give_list, "field 'rlGiveList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveListActivity target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.txtTitle = null;
    target.rlGiveList = null;

    ivImageView.setOnClickListener(null);
    ivImageView = null;
  }
}
