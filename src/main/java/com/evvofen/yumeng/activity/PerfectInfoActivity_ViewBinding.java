/*
 * Connects a PerfectInfoActivity instance to the views of an inflated layout. The constructor
 * looks each view up by id from the source view and casts it onto the matching activity field. For
 * six clickable views it also installs a debounced listener that forwards to the activity's
 * onViewClicked. Those clickable views are kept in this object's own fields so that unbind can
 * detach their listeners later. The constructor must run before any bound activity field is read,
 * and unbind works only once: a second call throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the bound activity until unbind clears it; a null target is how unbind recognises that the
 * bindings were already cleared.
 */
public class PerfectInfoActivity_ViewBinding implements Unbinder {
  public PerfectInfoActivity target;

  public View viewIvPhoto;

  public View viewTvAge;

  public View viewLlFemale;

  public View viewLlMale;

  public View viewBtNext;

  public View viewIvImage;

  /**
   * Every lookup here is required: a view missing from the layout, or of the wrong type, makes
   * ButterKnife's Utils throw rather than leave the field null, and the description string names
   * the field or method in that error.
   */
  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // For views that are both fields and click targets, the view is found once and then cast, so
    // the same instance backs the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", RoundedImageView.class);
    viewIvPhoto = view;
    // All six listeners route to the same onViewClicked, which must tell the clicks apart by the
    // view's id; the debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'mTvAge' and method 'onViewClicked'");
    target.mTvAge = Utils.castView(view, R.id.tv_age, "field 'mTvAge'", TextView.class);
    viewTvAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_female, "field 'mLlFemale' and method 'onViewClicked'");
    target.mLlFemale = Utils.castView(view, R.id.ll_female, "field 'mLlFemale'", LinearLayout.class);
    viewLlFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'mIvFemale'", ImageView.class);
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mTvFemale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_male, "field 'mLlMale' and method 'onViewClicked'");
    target.mLlMale = Utils.castView(view, R.id.ll_male, "field 'mLlMale'", LinearLayout.class);
    viewLlMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'mIvMale'", ImageView.class);
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mTvMale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_image has no field on the activity, only a click handler, so viewIvImage is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onViewClicked'");
    viewIvImage = view;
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
    PerfectInfoActivity target = this.target;
    // Guards against unbinding twice; the target is read into a local and then nulled, so the
    // steps below can still clear its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the layout be released even while the activity object lives on.
    target.mTxtTitle = null;
    target.mIvPhoto = null;
    target.mEtNickname = null;
    target.mTvAge = null;
    target.mLlFemale = null;
    target.mIvFemale = null;
    target.mTvFemale = null;
    target.mLlMale = null;
    target.mIvMale = null;
    target.mTvMale = null;
    target.mBtNext = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewTvAge.setOnClickListener(null);
    viewTvAge = null;
    viewLlFemale.setOnClickListener(null);
    viewLlFemale = null;
    viewLlMale.setOnClickListener(null);
    viewLlMale = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
  }
}
