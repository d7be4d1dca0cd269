/*
 * Builds a two-button confirmation dialog from the dialog_share_tip layout. initViews gives cancel
 * and confirm one shared SingleClickListener. Any click dismisses the dialog first and then tells
 * the callback, if one is set: confirm calls onItemSelected(0) and cancel calls cancel(). The
 * width is fixed at 280dp, and the fields are filled by ShareTipDialog_ViewBinding.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

import app.ui.callback.SingleClickListener;
import app.ui.callback.ResultCallback;
import app.util.DisplayUtils;

public class ShareTipDialog extends BaseDialog {
  @BindView(R.id.tv_title)
  public TextView mTvTitle;
  @BindView(R.id.cancel)
  public View mCancel;
  @BindView(R.id.confirm)
  public Button mConfirm;

  /**
   * Optional; when it is null, a click only dismisses the dialog. It is read at click time, so it
   * can be set after the views are set up.
   */
  public ResultCallback callback;

  public ShareTipDialog(@NonNull Activity activity) {
    super(activity);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_share_tip;
  }

  @Override
  public void initViews() {
    SingleClickListener listener = new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Dismissing comes before the callback, so the callback runs with the dialog already
        // closing.
        ShareTipDialog.this.dismiss();
        if (callback != null) {
          // Every id other than confirm, which here is only cancel, counts as a cancel.
          if (v.getId() == R.id.confirm) {
            callback.onItemSelected(0);
          } else {
            callback.cancel();
          }
        }
      }
    };
    mCancel.setOnClickListener(listener);
    mConfirm.setOnClickListener(listener);
    setWidth(DisplayUtils.dp2px(280.0F));
  }

  public void setCallback(ResultCallback callback) {
    this.callback = callback;
  }
}
