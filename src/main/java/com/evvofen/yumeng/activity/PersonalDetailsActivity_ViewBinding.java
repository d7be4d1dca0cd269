/*
 * Connects the views of a PersonalDetailsActivity layout to that activity's fields, sends taps on
 * nine views to its onViewClicked method, and can undo both. The constructor looks up each view by
 * resource id under a root view, casts it to the field's declared type and stores it on the
 * target. It also keeps its own reference to every view that received a listener. unbind must come
 * after the constructor and run at most once: it clears the target's fields, detaches the
 * listeners through those kept references and drops the target.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so a caller can later release all these bindings with a single unbind call.
 */
public class PersonalDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind detects that it
     * already ran.
     */
    public PersonalDetailsActivity target;

    /**
     * Each viewXxx field keeps a clickable view so unbind can remove its listener even after the
     * matching target field has been nulled; viewLlChat has no target field at all, so its
     * reference here is the only handle on that view.
     */
    public View viewIvBack;

    public View viewIvShare;

    public View viewIvMore;

    public View viewLlAccount;

    public View viewBtApplyView;

    public View viewBtPayAlbum;

    public View viewIvPlay;

    public View viewTvAppraise;

    public View viewLlChat;

    /**
     * Runs on the main thread, as the annotation marks; source is the root searched for every id,
     * and if any required id is missing or has the wrong type, Butter Knife's Utils throws
     * IllegalStateException naming the field, so the layout and this list must stay in step.
     */
    @UiThread
    public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one call, and is used for views
        // that only need a field and no listener.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Clickable views are first looked up as a plain View so the same object can be cast for
        // the field, remembered for unbind and given a listener; the description string only feeds
        // the error message if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener uses one enabled flag shared by all its instances and
        // re-enables it on the next main-loop pass, so two rapid taps, even on different views
        // here, produce only one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners forward to the same onViewClicked, which has to tell the
                // views apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_account, "field 'mLlAccount' and method 'onViewClicked'");
        target.mLlAccount = Utils.castView(view, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
        viewLlAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'mIvAccount'", ImageView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        // Bound without a type, so this field receives the view as a plain View and needs no cast.
        target.mLayoutLimit = Utils.findRequiredView(source, R.id.layout_limit, "field 'mLayoutLimit'");
        target.mTvLimitTip = Utils.findRequiredViewAsType(source, R.id.tv_limit_tip, "field 'mTvLimitTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_apply_view, "field 'mTvApplyView' and method 'onViewClicked'");
        target.mTvApplyView = Utils.castView(view, R.id.bt_apply_view, "field 'mTvApplyView'", Button.class);
        viewBtApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutBlack = Utils.findRequiredViewAsType(source, R.id.layout_black, "field 'mLayoutBlack'", TextView.class);
        target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
        target.mTvNoPhoto = Utils.findRequiredViewAsType(source, R.id.tv_no_photo, "field 'mTvNoPhoto'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_pay_album, "field 'mTvPayAlbum' and method 'onViewClicked'");
        target.mTvPayAlbum = Utils.castView(view, R.id.bt_pay_album, "field 'mTvPayAlbum'", Button.class);
        viewBtPayAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAlbumTip = Utils.findRequiredViewAsType(source, R.id.tv_album_tip, "field 'mTvAlbumTip'", TextView.class);
        target.mLayoutAlbumMask = Utils.findRequiredViewAsType(source, R.id.layout_album_mask, "field 'mLayoutAlbumMask'", LinearLayout.class);
        target.mLayoutNavi = Utils.findRequiredView(source, R.id.layout_navi, "field 'mLayoutNavi'");
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mLlViewPagerContent = Utils.findRequiredViewAsType(source, R.id.ll_viewPagerContent, "field 'mLlViewPagerContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        viewIvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mTvImpress = Utils.findRequiredViewAsType(source, R.id.tv_impress, "field 'mTvImpress'", TextView.class);
        target.mRvAppraise = Utils.findRequiredViewAsType(source, R.id.rv_appraise, "field 'mRvAppraise'", RecyclerView.class);
        target.mRlAppraise = Utils.findRequiredView(source, R.id.rl_appraise, "field 'mRlAppraise'");
        view = Utils.findRequiredView(source, R.id.tv_appraise, "field 'mTvAppraise' and method 'onViewClicked'");
        target.mTvAppraise = Utils.castView(view, R.id.tv_appraise, "field 'mTvAppraise'", TextView.class);
        viewTvAppraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        target.mFlTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
        target.flTopBar = Utils.findRequiredViewAsType(source, R.id.fl_top_bar, "field 'flTopBar'", FrameLayout.class);
        target.mTvDynamicTip = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_tip, "field 'mTvDynamicTip'", TextView.class);
        target.mPmRecyclerView = Utils.findRequiredViewAsType(source, R.id.pm_recyclerView, "field 'mPmRecyclerView'", PullLoadMoreRecyclerView.class);
        target.mNsvMoreDynamic = Utils.findRequiredViewAsType(source, R.id.nsv_more_dynamic, "field 'mNsvMoreDynamic'", NestedScrollView.class);
        // The chat row gets only a listener and no target field, so the activity sees it only as
        // the argument passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onViewClicked'");
        viewLlChat = view;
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
        // Copying target to a local lets this.target be cleared first while the fields are still
        // reachable for nulling.
        PersonalDetailsActivity target = this.target;
        // A second unbind finds target null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the activity's references to the view tree; code that
        // reads these fields after unbind gets null.
        target.mToolbar = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mIvMore = null;
        target.mTvTitle = null;
        target.mLlContent = null;
        target.mTvAlbum = null;
        target.mLlAccount = null;
        target.mIvAccount = null;
        target.mTvAccount = null;
        target.mLayoutLimit = null;
        target.mTvLimitTip = null;
        target.mTvApplyView = null;
        target.mLayoutBlack = null;
        target.mLayoutContent = null;
        target.mTvNoPhoto = null;
        target.mRecycler = null;
        target.mTvPayAlbum = null;
        target.mTvAlbumTip = null;
        target.mLayoutAlbumMask = null;
        target.mLayoutNavi = null;
        target.mAppBarLayout = null;
        target.mLlViewPagerContent = null;
        target.mIvPlay = null;
        target.mFlContent = null;
        target.mTvImpress = null;
        target.mRvAppraise = null;
        target.mRlAppraise = null;
        target.mTvAppraise = null;
        target.mIvAvatar = null;
        target.mFlTop = null;
        target.flTopBar = null;
        target.mTvDynamicTip = null;
        target.mPmRecyclerView = null;
        target.mNsvMoreDynamic = null;

        // Each anonymous listener captured the target, so removing it stops the views from keeping
        // the activity reachable; the kept view reference is then dropped too.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewLlAccount.setOnClickListener(null);
        viewLlAccount = null;
        viewBtApplyView.setOnClickListener(null);
        viewBtApplyView = null;
        viewBtPayAlbum.setOnClickListener(null);
        viewBtPayAlbum = null;
        viewIvPlay.setOnClickListener(null);
        viewIvPlay = null;
        viewTvAppraise.setOnClickListener(null);
        viewTvAppraise = null;
        viewLlChat.setOnClickListener(null);
        viewLlChat = null;
    }
}
