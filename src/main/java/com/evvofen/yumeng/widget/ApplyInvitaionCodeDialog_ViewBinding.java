/*
 * Connects ApplyInvitaionCodeDialog to its inflated layout, following ButterKnife's naming
 * convention, which ButterKnife.bind in the dialog constructor relies on. The constructor looks up
 * each required view by id, assigns the dialog's view fields and attaches debouncing click
 * listeners that forward to the dialog's onClick. The views that receive listeners are kept in
 * fields so that unbind can later detach them and release the dialog. unbind may run only once.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class ApplyInvitaionCodeDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind detects this and throws.
   */
  public ApplyInvitaionCodeDialog target;

  /**
   * Views with click listeners are kept here only so unbind can remove those listeners.
   */
  public View tvChannelView;
  public View confirmView;
  public View closeView;
  public View tv1View;
  public View tv2View;
  public View tv3View;
  public View tv4View;
  public View tv5View;
  public View tv6View;
  public View tv7View;

  @UiThread
  public ApplyInvitaionCodeDialog_ViewBinding(ApplyInvitaionCodeDialog target, View source) {
    this.target = target;

    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
    View view;
    // tv_channel is both a field and a click target, so it is looked up once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_channel, "field 'mTvChannel' and method 'onClick'");
    target.mTvChannel = Utils.castView(view, R.id.tv_channel, "field 'mTvChannel'", TextView.class);
    tvChannelView = view;
    // The debouncing listener collapses rapid repeated clicks before they reach the dialog's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are bound as fields only, with no click handling.
    target.mTvChannel2 = Utils.findRequiredViewAsType(source, R.id.tv_channel2, "field 'mTvChannel2'", TextView.class);
    target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
    // Confirm and close are bound for clicks only; the dialog has no fields for them.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seven option views, tv_1 to tv_7, share the same forwarding, and onClick treats each
    // one's label as the chosen channel.
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onClick'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onClick'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'onClick'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "method 'onClick'");
    tv7View = view;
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
    // The target is cleared before anything else, so a repeated call fails at the check instead of
    // clearing again.
    ApplyInvitaionCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the dialog's view fields; the dialog code that reads them must not run after this.
    target.mEtCity = null;
    target.mTvChannel = null;
    target.mTvChannel2 = null;
    target.mLlList = null;

    // Detaches each listener so the views stop forwarding clicks to the dialog.
    tvChannelView.setOnClickListener(null);
    tvChannelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
  }
}
