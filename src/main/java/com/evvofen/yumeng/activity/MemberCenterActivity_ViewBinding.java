/*
 * Wires MemberCenterActivity's view fields to views in its layout and routes clicks to
 * onViewClicked, in the form ButterKnife expects for a binding. The constructor looks up each id
 * under source, failing if a required view is missing or of the wrong type. It also sets debounced
 * click listeners on the back image and on both tab containers. unbind clears every field it set
 * on the activity, detaches the three listeners and drops the held views; it may run only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.google.android.material.appbar.AppBarLayout;

public class MemberCenterActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    public MemberCenterActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    public View imageView;
    public View rechargeView;
    public View memberView;

    @UiThread
    public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted description if the id is absent or the view
        // has the wrong type, so the layout and the fields must match.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // iv_image is both a field and a click target, so it is found once, cast, then given a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
        target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        imageView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvVipBg = Utils.findRequiredViewAsType(source, R.id.iv_vipBg, "field 'mIvVipBg'", ImageView.class);
        target.mIvVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vipLogo, "field 'mIvVipLogo'", ImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
        target.mVRecharge = Utils.findRequiredView(source, R.id.v_recharge, "field 'mVRecharge'");
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
        target.mVMember = Utils.findRequiredView(source, R.id.v_member, "field 'mVMember'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPagerFixed.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mTvTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_timeContent, "field 'mTvTimeContent'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        // ll_recharge and ll_member have no fields; they are looked up only to attach click
        // handling.
        view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member, "method 'onViewClicked'");
        memberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberCenterActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIvImage = null;
        target.mIvVipBg = null;
        target.mIvVipLogo = null;
        target.mIvHead = null;
        target.mTvRecharge = null;
        target.mVRecharge = null;
        target.mTvMember = null;
        target.mVMember = null;
        target.mViewPager = null;
        target.mIvVip = null;
        target.mTvTimeContent = null;
        target.mAppBarLayout = null;

        // Removing the listeners leaves these views with no reference back to the activity.
        imageView.setOnClickListener(null);
        imageView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        memberView.setOnClickListener(null);
        memberView = null;
    }
}
