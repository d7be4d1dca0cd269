/*
 * Binds SignatureActivity to its layout: the constructor stores the title, confirm button, edit
 * field and counter in the activity's fields and sends clicks on the confirm and back buttons to
 * onClick. unbind clears those four fields and detaches both listeners, and may be called only
 * once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  public SignatureActivity target;

  public View rightButton;

  public View backButton;

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    // The confirm button is both a field and a click source, so it is looked up once and then cast
    // to TextView; a view of another type fails in castView.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'mEtSignature'", EditText.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // Guards repeat calls, since target is cleared right after and the button fields would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtSignature = null;
    target.mTvSignature = null;

    rightButton.setOnClickListener(null);
    rightButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
