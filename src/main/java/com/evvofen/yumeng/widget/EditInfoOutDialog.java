/*
 * Confirmation dialog, inflated from dialog_edit_info_out, that shows one of two messages
 * depending on CityFragment.genderMode. Both the cancel and confirm views share one single-click
 * listener, which dismisses the dialog and then reports the outcome through an optional
 * ResultCallback. show and dismiss are overridden so that they do nothing once the owning activity
 * is null or finishing, and so that they skip calls that would not change the visibility.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.fragment.CityFragment;

import app.ui.callback.ResultCallback;
import app.ui.callback.SingleClickListener;
import app.util.DisplayUtils;

public class EditInfoOutDialog extends Dialog {
  @BindView(R.id.cancel)
  public View mCancel;
  @BindView(R.id.tv_content)
  public TextView mTvContent;
  @BindView(R.id.confirm)
  public Button mConfirm;
  public Activity activity;
  public ResultCallback callback;

  public EditInfoOutDialog(Activity activity) {
    super(activity, R.style.CommonDialogTheme);
    this.activity = activity;
    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_info_out, null);
    setContentView(view);
    // Binding must follow inflation and come before mTvContent and the buttons are used below,
    // because those fields stay null until ButterKnife fills them from this view.
    ButterKnife.bind(this, view);
    SingleClickListener listener = new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // The dialog closes before the callback runs. The callback is optional, so with none set a
        // click only dismisses.
        EditInfoOutDialog.this.dismiss();
        if (EditInfoOutDialog.this.callback != null) {
          // Confirm reports item 0 through onItemSelected. Any other view using this listener,
          // here only cancel, calls cancel().
          if (v.getId() == R.id.confirm) {

            EditInfoOutDialog.this.callback.onItemSelected(0);
          } else {
            EditInfoOutDialog.this.callback.cancel();
          }
        }
      }
    };
    // Only a genderMode of exactly 1 selects the man text. Every other value, including 0, falls
    // through to the woman text.
    if (CityFragment.genderMode == 1) {
      mTvContent.setText(R.string.edit_info_out_dialog_content_man);
    } else {
      mTvContent.setText(R.string.edit_info_out_dialog_content_woman);
    }

    mCancel.setOnClickListener(listener);
    mConfirm.setOnClickListener(listener);
    setCanceledOnTouchOutside(false);
    Window window = getWindow();
    // Without a window the dialog keeps its theme's default width.
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams wl = window.getAttributes();
    // Fixes the dialog at 285 dp converted to pixels, leaving the height as the theme sets it.
    wl.width = DisplayUtils.dp2px(285.0F);
    window.setAttributes(wl);
  }

  public void setCallback(ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public void dismiss() {
    // Dismissing while the activity is finishing is skipped entirely. The isShowing check makes
    // repeated dismiss calls harmless.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    if (isShowing()) {

      super.dismiss();
    }
  }

  @Override
  public void show() {
    // Showing is refused for a missing or finishing activity, and a dialog that is already visible
    // is not shown again.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    if (!isShowing()) {
      super.show();
    }
  }
}
