/*
 * Binder that attaches a debouncing click listener to each of FeedbackPopup's four required
 * feedback views, each forwarding to the popup's onClick. The constructor keeps a reference to
 * every view so that unbind can detach the listeners later. unbind nulls the target first and
 * throws if called again, so it can clear the listeners only once.
 */
package com.evvofen.yumeng.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class FeedbackPopup_ViewBinding implements Unbinder {
  public FeedbackPopup target;

  /**
   * The four view fields exist only so that unbind can remove the listeners set in the
   * constructor. The popup itself has no fields for them.
   */
  public View feedbackContent1;

  public View feedbackContent2;

  public View feedbackContent3;

  public View feedbackContent4;

  @UiThread
  public FeedbackPopup_ViewBinding(final FeedbackPopup target, View source) {
    this.target = target;

    // One local is reused for each lookup, and each result is copied into its own field before the
    // next lookup overwrites the local.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_feedback_content1, "method 'onClick'");
    feedbackContent1 = view;
    // Each anonymous listener captures the final target parameter, so it keeps calling the same
    // popup even after unbind nulls this.target, unless the listener has been removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_content2, "method 'onClick'");
    feedbackContent2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_content3, "method 'onClick'");
    feedbackContent3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_content4, "method 'onClick'");
    feedbackContent4 = view;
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
    // Fails fast on a repeated unbind. Without this, the listener removal below would hit the
    // already-nulled view fields and throw a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the only path from the views back to the popup's onClick, so
    // the popup is no longer reachable through its views.
    feedbackContent1.setOnClickListener(null);
    feedbackContent1 = null;
    feedbackContent2.setOnClickListener(null);
    feedbackContent2 = null;
    feedbackContent3.setOnClickListener(null);
    feedbackContent3 = null;
    feedbackContent4.setOnClickListener(null);
    feedbackContent4 = null;
  }
}
