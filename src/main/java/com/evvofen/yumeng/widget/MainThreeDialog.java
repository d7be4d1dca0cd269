/*
 * Confirm dialog with up to three choice buttons plus cancel, on the popup_dialog_three layout and
 * 280 dp wide. The show and set-text methods make a title, the content or a button visible while
 * setting its text. A tap closes the dialog and reports the button's index, 0 to 2, through
 * onItemSelected, or cancel() for any other view. The color and background setters take resource
 * ids and need the views already bound.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

import app.ui.callback.SingleClickListener;
import app.ui.callback.ResultCallback;

import app.util.DisplayUtils;

public class MainThreeDialog extends BaseDialog {

  @BindView(R.id.tv_title)
  public TextView mTvTitle;
  @BindView(R.id.tv_content)
  public TextView mTvContent;
  @BindView(R.id.tv_tip)
  public TextView mTvTip;
  @BindView(R.id.cancel)
  public View mCancel;
  @BindView(R.id.confirm)
  public Button mConfirm;
  @BindView(R.id.confirm2)
  public Button mConfirm2;
  @BindView(R.id.confirm3)
  public Button mConfirm3;

  public ResultCallback listener;

  /**
   * Unlike MainDialog's version, this returns nothing.
   */
  public void showContent(CharSequence tip) {
    mTvContent.setVisibility(View.VISIBLE);
    mTvContent.setText(tip);
  }

  public void showTitle(CharSequence tip) {
    mTvTitle.setVisibility(View.VISIBLE);
    mTvTitle.setText(tip);
  }

  public void showConfirm3Text(CharSequence text) {
    mConfirm3.setVisibility(View.VISIBLE);
    mConfirm3.setText(text);
  }

  @Override
  public void initViews() {
    SingleClickListener clickListener = new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Closing comes first, so taps close the dialog even without a listener.
        dismiss();
        if (listener != null) {
          // Maps confirm to 0, confirm2 to 1 and confirm3 to 2; for example, a tap on confirm3
          // calls onItemSelected(2). Every other view, here only cancel, calls cancel().
          if (v.getId() == R.id.confirm) {
            listener.onItemSelected(0);
          } else if (v.getId() == R.id.confirm2) {
            listener.onItemSelected(1);
          } else if (v.getId() == R.id.confirm3) {
            listener.onItemSelected(2);
          } else {
            listener.cancel();
          }
        }
      }
    };
    mCancel.setOnClickListener(clickListener);
    mConfirm.setOnClickListener(clickListener);
    mConfirm2.setOnClickListener(clickListener);
    mConfirm3.setOnClickListener(clickListener);
    setWidth(DisplayUtils.dp2px(280.0F));
  }

  /**
   * Also makes confirm visible again after hideConfirm.
   */
  public void setConfirmText(CharSequence text) {
    mConfirm.setVisibility(View.VISIBLE);
    mConfirm.setText(text);
  }

  public void setConfirm2Text(CharSequence text) {
    mConfirm2.setVisibility(View.VISIBLE);
    mConfirm2.setText(text);
  }

  public MainThreeDialog(Activity activity) {
    super(activity);
  }

  @Override
  public int getLayoutId() {
    return R.layout.popup_dialog_three;
  }

  /**
   * color is a color resource id resolved against the activity field inherited from BaseDialog,
   * not a packed ARGB value.
   */
  public void setConfirm2TextColor(int color) {
    mConfirm2.setTextColor(ContextCompat.getColor(activity, color));
  }

  public void setConfirmTextColor(int color) {
    mConfirm.setTextColor(ContextCompat.getColor(activity, color));
  }

  public void setConfirmBackground(int drawable) {
    mConfirm.setBackgroundResource(drawable);
  }

  /**
   * GONE removes confirm from the layout; the other buttons keep their listeners.
   */
  public void hideConfirm() {
    mConfirm.setVisibility(View.GONE);
  }

  public void setConfirm2Background(int drawable) {
    mConfirm2.setBackgroundResource(drawable);
  }

  public void setListener(ResultCallback listener) {
    this.listener = listener;
  }
}
