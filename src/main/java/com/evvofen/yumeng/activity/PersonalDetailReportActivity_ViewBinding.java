/*
 * Connects a PersonalDetailReportActivity to its layout. Each field is looked up by id from the
 * source view and cast. The back image and the submit button get debounced listeners that both
 * call the activity's onViewClicked, which tells them apart by id. unbind clears the fields and
 * removes both listeners, and it works only once: a second call throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.SingleSelectView;

public class PersonalDetailReportActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value marks the bindings as already cleared.
   */
  public PersonalDetailReportActivity target;

  public View viewIvImage;

  public View viewBtnSubmit;

  @UiThread
  public PersonalDetailReportActivity_ViewBinding(final PersonalDetailReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The back image is both a field and a click target, so the single view found here is cast
    // into the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mSelectorView = Utils.findRequiredViewAsType(source, R.id.selector_view, "field 'mSelectorView'", SingleSelectView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEtInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'mEtInputMessage'", EditText.class);
    // The submit button has no activity field, so viewBtnSubmit is the only reference kept for
    // detaching its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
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
    PersonalDetailReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvImage = null;
    target.mTxtTitle = null;
    target.mTvHint = null;
    target.mSelectorView = null;
    target.mRecycler = null;
    target.mEtInputMessage = null;

    // Listeners are cleared because each one holds the activity through the captured target.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
