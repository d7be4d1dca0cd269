/*
 * Looks up the views of a BindPhoneActivity under a root view, stores them in the activity's
 * fields, and sends clicks on the image, the send-SMS text and the confirm button to the
 * activity's onViewClicked. The constructor has to run on the UI thread once the layout is
 * inflated. unbind reverses the work by nulling the activity's fields and detaching the three
 * click listeners. unbind works only once: it clears target first, so a second call throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  /**
   * Kept by the binding because unbind nulls the activity's fields but still needs these views to
   * remove their listeners.
   */
  public View ivImageView;

  public View sendSmsView;

  public View confirmView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent under source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, 2131296770, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, 2131296770, "field 'mIvImage'", ImageView.class);
    ivImageView = view;
    // ButterKnife's debouncing listener filters out a rapid repeat click before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, and the activity tells them apart by
        // view ID.
        target.onViewClicked(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, 2131297794, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
    target.mTvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'", TextView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.confirm, "field 'mBtConfirm'", Button.class);
    confirmView = view;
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes any later unbind call fail at the check above.
    this.target = null;

    target.mIvImage = null;
    target.txt_title = null;
    target.mTvSendSms = null;
    target.mEtPhone = null;
    target.mEtVerifyCode = null;
    target.scrollView = null;
    target.layout = null;
    target.mLlContent = null;
    target.mBtConfirm = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
