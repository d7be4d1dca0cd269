/*
 * Connects FemaleWalletActivity to its layout. The title view and the right button are stored in
 * the activity, and both the right button and the back view route clicks to onViewClicked. The two
 * click views are kept so unbind can remove their listeners, and unbind throws if it is called
 * twice.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class FemaleWalletActivity_ViewBinding implements Unbinder {
  public FemaleWalletActivity target;

  public View rightView;

  public View backView;

  @UiThread
  public FemaleWalletActivity_ViewBinding(final FemaleWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mTvRight field and the click listener, and castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    backView = view;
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
    FemaleWalletActivity target = this.target;
    // target is cleared before the fields, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
