/*
 * Binds the views of a DynamicDetailActivity layout into that activity's fields and sends clicks
 * on six of them to target.onViewClicked, then undoes both in unbind. The constructor looks up
 * each view by resource id under the given source and casts it to the field's declared type. It
 * also keeps each clickable view in a field of its own, so unbind can still detach that view's
 * listener after the activity field is nulled. unbind may run only once: it clears target first,
 * so a second call throws IllegalStateException.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null here is how a repeated unbind is
   * detected.
   */
  public DynamicDetailActivity target;

  /**
   * The clickable iv_image view, kept here because unbind nulls target.ivImage before it detaches
   * the listener.
   */
  public View ivImageView;

  /**
   * Same role as ivImageView, for the user icon view.
   */
  public View ivUserIconView;

  /**
   * Same role as ivImageView, for the praise row.
   */
  public View llPraiseView;

  /**
   * Same role as ivImageView, for the comment row.
   */
  public View llCommentView;

  /**
   * Same role as ivImageView, for the item-four tips text.
   */
  public View tvItemfourTipsView;

  /**
   * Same role as ivImageView, for the item-one tip icon.
   */
  public View ivItemoneTipView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched first as a plain View and then cast, because the same object has
    // to feed both the typed field and the listener holder.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // All six listeners call the same onViewClicked, so that method has to tell the sources apart
    // by the view it receives. The debouncing base class swallows a second click that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.llAppointmentNodatas = Utils.findRequiredViewAsType(source, R.id.ll_appointment_nodatas, "field 'llAppointmentNodatas'", LinearLayout.class);
    target.llAppointmentList = Utils.findRequiredViewAsType(source, R.id.ll_appointment_list, "field 'llAppointmentList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_itemone_userIcon, "field 'ivUserIcon' and method 'onViewClicked'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_itemone_userIcon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_itemone_userName, "field 'tvUserName'", TextView.class);
    target.ivItemVerify = Utils.findRequiredViewAsType(source, R.id.iv_item_verify, "field 'ivItemVerify'", ImageView.class);
    target.tvItemVerify = Utils.findRequiredViewAsType(source, R.id.tv_item_verify, "field 'tvItemVerify'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // llAge is bound without a cast, so any View subtype satisfies it.
    target.llAge = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge'");
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_itemTwo_introduce, "field 'tvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_itemThree_give, "field 'llPraise' and method 'onViewClicked'");
    // castView throws if the view inflated under rl_itemThree_give is not a LinearLayout, because
    // the field's type decides the cast.
    target.llPraise = Utils.castView(view, R.id.rl_itemThree_give, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_itemThree_give, "field 'ivPraise'", ImageView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_itemThree_give, "field 'tvPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_itemThree_discuss, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.rl_itemThree_discuss, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_itemThree_discuss, "field 'ivComment'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_itemThree_discuss, "field 'tvComment'", TextView.class);
    target.llPraiselist = Utils.findRequiredViewAsType(source, R.id.rl_itemfour, "field 'llPraiselist'", LinearLayout.class);
    // The two RecyclerViews bound here, rePraiselist and reCommentList, only get their views at
    // this point; the activity supplies their adapters and layout.
    target.rePraiselist = Utils.findRequiredViewAsType(source, R.id.rl_itemfour_give, "field 'rePraiselist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_itemfour_tips, "field 'tvItemfourTips' and method 'onViewClicked'");
    target.tvItemfourTips = Utils.castView(view, R.id.tv_itemfour_tips, "field 'tvItemfourTips'", TextView.class);
    tvItemfourTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemfourMore = Utils.findRequiredViewAsType(source, R.id.tv_itemfour_more, "field 'tvItemfourMore'", TextView.class);
    target.llCommentList = Utils.findRequiredViewAsType(source, R.id.rl_itemfive, "field 'llCommentList'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.reCommentList = Utils.findRequiredViewAsType(source, R.id.rl_itemfive_discuss, "field 'reCommentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_itemone_tip, "field 'ivItemoneTip' and method 'onViewClicked'");
    target.ivItemoneTip = Utils.castView(view, R.id.iv_itemone_tip, "field 'ivItemoneTip'", ImageView.class);
    ivItemoneTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_photo1, the video icon and six photo slots are all required, so every layout given to
    // this binding must contain every one of them.
    target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo1, "field 'mFlPhoto'", FrameLayout.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    target.ivPhoto4 = Utils.findRequiredViewAsType(source, R.id.iv_photo4, "field 'ivPhoto4'", ImageView.class);
    target.ivPhoto5 = Utils.findRequiredViewAsType(source, R.id.iv_photo5, "field 'ivPhoto5'", ImageView.class);
    target.ivPhoto6 = Utils.findRequiredViewAsType(source, R.id.iv_photo6, "field 'ivPhoto6'", ImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mIvAuthority = Utils.findRequiredViewAsType(source, R.id.iv_item_authority, "field 'mIvAuthority'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Guards against a second unbind, whose nulling and listener removal would otherwise run on an
    // already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are touched, so even an exception part-way through still
    // marks the binding as used.
    this.target = null;

    target.ivImage = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.llAppointmentNodatas = null;
    target.llAppointmentList = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivItemVerify = null;
    target.tvItemVerify = null;
    target.ivVip = null;
    target.llAge = null;
    target.ivGender = null;
    target.tvAge = null;
    target.tvIntroduce = null;
    target.llPraise = null;
    target.ivPraise = null;
    target.tvPraise = null;
    target.llComment = null;
    target.ivComment = null;
    target.tvComment = null;
    target.llPraiselist = null;
    target.rePraiselist = null;
    target.tvItemfourTips = null;
    target.tvItemfourMore = null;
    target.llCommentList = null;
    target.tvCommentCount = null;
    target.reCommentList = null;
    target.ivItemoneTip = null;
    target.mFlPhoto = null;
    target.mIvVideo = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.ivPhoto4 = null;
    target.ivPhoto5 = null;
    target.ivPhoto6 = null;
    target.mTvLocation = null;
    target.mIvAuthority = null;
    target.tvTime = null;

    // The listeners are anonymous classes that capture target, so they are detached from the held
    // views here; otherwise the views would keep the activity reachable.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    tvItemfourTipsView.setOnClickListener(null);
    tvItemfourTipsView = null;
    ivItemoneTipView.setOnClickListener(null);
    ivItemoneTipView = null;
  }
}
