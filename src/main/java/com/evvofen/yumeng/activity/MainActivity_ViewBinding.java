/*
 * Binds MainActivity's tab bar, content frame, view swapper, unread marker, centre text and
 * animation view from the source view into the activity's fields. Only the animation view gets a
 * click listener, which calls the activity's no-argument onClick(), so it is the one view kept
 * here for unbind() to detach. Each lookup is required: a missing id or a wrong view type fails
 * during construction, before the later fields are set.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.ViewSwapper;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null here marks bindings already cleared.
   */
  public MainActivity target;

  public View lottieView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbCity = Utils.findRequiredViewAsType(source, R.id.rb_city, "field 'mRbCity'", RadioButton.class);
    target.mRbAppointment = Utils.findRequiredViewAsType(source, R.id.rb_appointment, "field 'mRbAppointment'", RadioButton.class);
    target.mRbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'mRbMessage'", RadioButton.class);
    target.mRbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'mRbUser'", RadioButton.class);
    target.viewSwapper = Utils.findRequiredViewAsType(source, R.id.view_swapper, "field 'viewSwapper'", ViewSwapper.class);
    target.mUnreadPointView = Utils.findRequiredViewAsType(source, R.id.tv_unread_point, "field 'mUnreadPointView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lottie_view, "field 'mLottieAnimationView' and method 'onClick'");
    target.mLottieAnimationView = Utils.castView(view, R.id.lottie_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    lottieView = view;
    // The clicked view is not passed on because onClick() takes no argument; the debouncing base
    // class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind(), which would otherwise dereference the already-nulled
    // lottieView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.mRadioGroup = null;
    target.mRbCity = null;
    target.mRbAppointment = null;
    target.mRbMessage = null;
    target.mRbUser = null;
    target.viewSwapper = null;
    target.mUnreadPointView = null;
    target.mLottieAnimationView = null;
    target.mTvCenter = null;

    // Detaching the listener drops the view's hold on the anonymous class, which captures target
    // and so the activity.
    lottieView.setOnClickListener(null);
    lottieView = null;
  }
}
