/*
 * Binds GradeRuleActivity's title text and rule list by id and forwards clicks on the back view to
 * the activity's no-argument onViewClicked. unbind clears both fields and the back listener, and
 * it throws if the binding was already cleared.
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

/**
 * 标题:GradeRuleActivity
 *
 */
public class GradeRuleActivity_ViewBinding implements Unbinder {
  public GradeRuleActivity target;

  /**
   * Held only so unbind can remove the back listener, since the activity has no field for this
   * view.
   */
  public View viewBack;

  @UiThread
  public GradeRuleActivity_ViewBinding(final GradeRuleActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed because the activity's handler takes no argument and only goes back.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
