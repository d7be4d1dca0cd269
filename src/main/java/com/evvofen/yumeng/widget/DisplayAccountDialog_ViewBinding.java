/*
 * Binds DisplayAccountDialog's views into its public fields by id. It routes clicks on five views
 * (both copy views, send, report and close) to onViewClicked. The views that have listeners are
 * kept so that unbind can detach those listeners and clear every field. unbind works once per
 * binding.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DisplayAccountDialog_ViewBinding implements Unbinder {
  public DisplayAccountDialog target;

  /**
   * viewSource through viewSource4 hold the wechat copy, qq copy, send, report and close views, in
   * that order, so unbind can remove their listeners.
   */
  public View viewSource;

  public View viewSource1;

  public View viewSource2;

  public View viewSource3;

  public View viewSource4;

  @UiThread
  public DisplayAccountDialog_ViewBinding(final DisplayAccountDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_copy, "field 'mTvWechatCopy' and method 'onViewClicked'");
    target.mTvWechatCopy = Utils.castView(view, R.id.tv_wechat_copy, "field 'mTvWechatCopy'", TextView.class);
    viewSource = view;
    // The debouncing listener guards against rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'mLayoutWechat'", FrameLayout.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qq_copy, "field 'mTvQqCopy' and method 'onViewClicked'");
    target.mTvQqCopy = Utils.castView(view, R.id.tv_qq_copy, "field 'mTvQqCopy'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutQq = Utils.findRequiredViewAsType(source, R.id.layout_qq, "field 'mLayoutQq'", FrameLayout.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClicked'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // The close button has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewSource4 = view;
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
    DisplayAccountDialog target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;
    target.mTvWechat = null;
    target.mTvWechatCopy = null;
    target.mLayoutWechat = null;
    target.mTvQq = null;
    target.mTvQqCopy = null;
    target.mLayoutQq = null;
    target.mEtWechat = null;
    target.mEtQq = null;
    target.mLayoutInput = null;
    target.mBtnSend = null;
    target.mAvatar = null;
    target.mTvReport = null;
    target.mTvHint = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
  }
}
