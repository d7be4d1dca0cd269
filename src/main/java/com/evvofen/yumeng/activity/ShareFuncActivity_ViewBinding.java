/*
 * Connects ShareFuncActivity to its layout: the constructor finds the title view and back button
 * inside source, stores the title in the activity and forwards back clicks to onViewClicked, and
 * unbind undoes both. unbind may run only once after the constructor, because target is cleared
 * first and a second call throws.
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

public class ShareFuncActivity_ViewBinding implements Unbinder {
  public ShareFuncActivity target;

  public View backButton;

  @UiThread
  public ShareFuncActivity_ViewBinding(final ShareFuncActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // Throws if source has no view with this id, so a layout without the back button fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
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
    ShareFuncActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
