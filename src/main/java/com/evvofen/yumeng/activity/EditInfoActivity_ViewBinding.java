/*
 * Fills EditInfoActivity's twenty view fields from the layout and gives sixteen ids one shared
 * debounced listener that calls onViewClicked with the tapped view. unbind reverses both steps: it
 * nulls the fields, detaches the listener from each stored view and refuses a second call.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.LabelView;
import com.evvofen.yumeng.widget.SelectItemView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the views of an EditInfoActivity (activity_edit_info) and routes the clicks of its
 * @OnClick ids to onViewClicked.
 */
public class EditInfoActivity_ViewBinding implements Unbinder {
  public EditInfoActivity target;

  /**
   * Holds the clickable views in the order of the ids array so that unbind can remove their
   * listeners; it is null after unbind.
   */
  public View[] clickViews;

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;
    // Each lookup throws an error naming the field when its id is missing from source or the view
    // has another type.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", EditText.class);
    target.mMeetCity = Utils.findRequiredViewAsType(source, R.id.meet_city, "field 'mMeetCity'", SelectItemView.class);
    target.mMeetCharacter = Utils.findRequiredViewAsType(source, R.id.meet_character, "field 'mMeetCharacter'", SelectItemView.class);
    target.mMeetLabel = Utils.findRequiredViewAsType(source, R.id.meet_label, "field 'mMeetLabel'", SelectItemView.class);
    target.mMeetCondition = Utils.findRequiredViewAsType(source, R.id.meet_condition, "field 'mMeetCondition'", SelectItemView.class);
    target.mMeetIntroduction = Utils.findRequiredViewAsType(source, R.id.meet_introduction, "field 'mMeetIntroduction'", SelectItemView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", SelectItemView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", SelectItemView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", SelectItemView.class);
    target.mProfession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'mProfession'", SelectItemView.class);
    target.mLvCharacter = Utils.findRequiredViewAsType(source, R.id.lv_character, "field 'mLvCharacter'", LabelView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    target.mLvLable = Utils.findRequiredViewAsType(source, R.id.lv_lable, "field 'mLvLable'", LabelView.class);
    target.mMeetShape = Utils.findRequiredViewAsType(source, R.id.meet_shape, "field 'mMeetShape'", SelectItemView.class);
    target.mVLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'mVLine'", View.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", TextView.class);
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    // Several of these ids, such as age and btn_right, are also bound as fields above; tv_title,
    // tv_keep and rl_avatar are bound only for clicks.
    int[] ids = {R.id.tv_title, R.id.age, R.id.height, R.id.weight, R.id.profession, R.id.meet_city, R.id.meet_character, R.id.meet_label, R.id.meet_shape, R.id.meet_condition, R.id.meet_introduction, R.id.tv_keep, R.id.rl_avatar, R.id.btn_right, R.id.et_wechat, R.id.ll_wechat};
    clickViews = new View[ids.length];
    // One listener serves all sixteen views; onViewClicked tells them apart by the view it is
    // passed.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < ids.length; i++) {
      // clickViews[i] pairs with ids[i]; a missing id throws here, after the fields above have
      // already been assigned.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // The target is cleared first, so a second unbind throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, the activity keeps no references to these views.
    target.mNickName = null;
    target.mMeetCity = null;
    target.mMeetCharacter = null;
    target.mMeetLabel = null;
    target.mMeetCondition = null;
    target.mMeetIntroduction = null;
    target.mAvatar = null;
    target.mAge = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mProfession = null;
    target.mLvCharacter = null;
    target.mLlContent = null;
    target.mTxtTitle = null;
    target.mBtnRight = null;
    target.mLvLable = null;
    target.mMeetShape = null;
    target.mVLine = null;
    target.mEtWechat = null;
    target.mLlWechat = null;

    // Detaching the listener drops each view's reference to the activity, which the listener
    // captures as target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
