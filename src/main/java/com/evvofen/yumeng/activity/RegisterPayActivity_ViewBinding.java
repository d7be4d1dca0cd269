/*
 * Connects RegisterPayActivity to its inflated layout. The constructor looks up the two lists and
 * the count text into the activity's fields. It also sends clicks on tv_vip and tv_why to onClick
 * through debouncing listeners. unbind undoes all of this once; a second call throws
 * IllegalStateException.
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

public class RegisterPayActivity_ViewBinding implements Unbinder {
  public RegisterPayActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  public View tvVipView;

  public View tvWhyView;

  @UiThread
  public RegisterPayActivity_ViewBinding(final RegisterPayActivity target, View source) {
    this.target = target;

    View view;
    target.mRvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'mRvBanner'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onClick'");
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_why, "method 'onClick'");
    tvWhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPayActivity target = this.target;
    // target is nulled first, so any later unbind call fails at this check instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBanner = null;
    target.mRvList = null;
    target.mTvNumber = null;

    // Clearing the listeners drops the references the anonymous listeners hold to the activity.
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvWhyView.setOnClickListener(null);
    tvWhyView = null;
  }
}
