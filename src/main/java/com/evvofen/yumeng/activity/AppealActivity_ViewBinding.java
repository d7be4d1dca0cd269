/*
 * Binds AppealActivity's views and clicks. The constructor looks up each required view in source,
 * stores it in the matching field of target, and routes clicks on iv_image, tv_submit and
 * tv_customer to onViewClicked through debouncing listeners. unbind reverses this by nulling those
 * fields and removing the listeners, and may run only once per binding.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

/*申诉*/
public class AppealActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which lets a second unbind detect the repeat and throw.
   */
  public AppealActivity target;

  /**
   * Click-wired views are kept only so unbind can remove their listeners.
   */
  public View ivImageView;

  public View submitView;

  public View customerView;

  @UiThread
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup fail with the quoted field name in
    // its message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // The debouncing listener makes a quick double tap run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvFontCount = Utils.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tv_submit and tv_customer get no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    customerView = view;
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
    AppealActivity target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.ivImage = null;
    target.btnRight = null;
    target.etContent = null;
    target.tvFontCount = null;
    target.recyclerView = null;

    ivImageView.setOnClickListener(null);
    ivImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
