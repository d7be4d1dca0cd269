/*
 * Connects the verification activity's layout views to its fields and routes taps on the back
 * control to onViewClicked. The constructor assigns all five view fields and attaches a debouncing
 * listener, and unbind reverses this.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class FaceAuthenticationActivity_ViewBinding implements Unbinder {
  public FaceAuthenticationActivity target;

  public View backView;

  @UiThread
  public FaceAuthenticationActivity_ViewBinding(final FaceAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or has another view type; the message
    // names the field.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mLlNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // The view is kept so that unbind can detach its listener later.
    backView = view;
    // The debouncing listener ignores a tap that arrives too soon after a previous one.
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
    FaceAuthenticationActivity target = this.target;
    // A second call to unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mLlNext = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvFour = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
