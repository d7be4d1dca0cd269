package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;

import app.ui.FullWidthPopup;

/**
 * Full-width popup, inflated from popup_feedback, whose four feedback entries forward taps to one
 * optional external click listener. The listener receives the tapped view, so callers tell entries
 * apart by view id. dismiss is skipped once the activity is finishing or destroyed.
 */
public class FeedbackPopup extends FullWidthPopup {

  public final Activity activity;
  public View.OnClickListener clickListener;

  public FeedbackPopup(Activity activity) {
    super(activity);
    this.activity = activity;
    View view = LayoutInflater.from(activity).inflate(R.layout.popup_feedback, null);
    ButterKnife.bind(this, view);
    setContentView(view);
  }

  @Override
  public void dismiss() {
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }
    // Dismissing a popup that is not showing is a no-op, so repeated calls do no harm.
    if (isShowing()) {
      super.dismiss();
    }
  }
  @OnClick({R.id.tv_feedback_content1, R.id.tv_feedback_content2, R.id.tv_feedback_content3, R.id.tv_feedback_content4})
  public void onClick(View view) {
    if (clickListener != null) {
      clickListener.onClick(view);
    }
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
