/*
 * Builds a member-center screen. On creation it binds views, reads launch extras, logs entry
 * events and loads the current user's avatar. It then fills a pager with a recharge fragment and
 * asks the server for a discount status that may open a dialog. Two tab containers switch the
 * pager, and each page selection restyles the tab labels through updateTabStyle. As the header
 * scrolls away, a collapsing app bar listener fades the toolbar toward the primary color and swaps
 * the title color and back icon. Views are bound by ButterKnife in onCreate and released through
 * the stored Unbinder in onDestroy.
 */
package com.evvofen.yumeng.activity;

import app.util.ImageLoader;
import app.util.KvStore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.ViewPageAdapter;
import com.evvofen.yumeng.bean.MemberPrice;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.CheckVipDiscountStatusBean;
import com.evvofen.yumeng.fragment.MemberCenterFragment;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.evvofen.yumeng.widget.VipDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import analytics.TrackingAgent;

import app.api.ApiService;
import app.citydb.CityForestStore;
import io.reactivex.disposables.Disposable;
import config.UserConfig;

/**
 *
 * Desc: 会员中心
 *
 */
public class MemberCenterActivity extends BaseActivity {
    @BindView(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.iv_image)
    public ImageView mIvImage;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.iv_vipBg)
    public ImageView mIvVipBg;

    @BindView(R.id.iv_vipLogo)
    public ImageView mIvVipLogo;

    @BindView(R.id.iv_head)
    public ImageView mIvHead;

    @BindView(R.id.tv_recharge)
    public TextView mTvRecharge;

    @BindView(R.id.v_recharge)
    public View mVRecharge;

    @BindView(R.id.tv_member)
    public TextView mTvMember;

    @BindView(R.id.v_member)
    public View mVMember;

    @BindView(R.id.viewPager)
    public ViewPagerFixed mViewPager;

    @BindView(R.id.iv_vip)
    public ImageView mIvVip;

    @BindView(R.id.tv_timeContent)
    public TextView mTvTimeContent;

    /**
     * Handle returned by the bind call in onCreate; onDestroy unbinds through it so the bound view
     * fields are cleared.
     */
    public Unbinder unbinder;
    /**
     * The three codes are filled from the launching Intent in initView and passed on to analytics
     * and to the fragment built in initViewPager, so initView has to run first.
     */
    public int buildCode;
    public int eventCode;
    public int rechargeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The onTrace calls with true and then false bracket the lifecycle body for the APM agent.
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MemberCenterActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        // Binding has to come before the init calls, since each of them touches bound view fields.
        unbinder = ButterKnife.bind(this);
        // Order matters: initView sets the codes that initViewPager hands to the fragment, and
        // initListeners selects item 0 only after the adapter exists.
        initView();
        initViewPager();
        initListeners();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MemberCenterActivity", "onCreate", false);
    }

    @Override
    public void initImmersionBar() {
        // Makes the status bar transparent with dark icons and lets content draw under it, so the
        // header image reaches the top edge.
        ImmersionBar.with(this).fitsSystemWindows(false)
                .keyboardEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    public final void initView() {
        mTvTitle.setText(getString(R.string.member_center_title));
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        Intent intent = getIntent();
        // Defaults apply when an extra is absent: eventCode 1 and rechargeCode 0.
        eventCode = intent.getIntExtra("eventCode", 1);
        rechargeCode = intent.getIntExtra("rechargeCode", 0);
        // Read as a long under the key "buidCode" (default 0) and cast to int, so a value outside
        // the int range wraps.
        buildCode = (int) intent.getLongExtra("buidCode", 0);
        Analytics.trackEvent("进入会员中心", 6501, eventCode, buildCode);
        // Looks up the stored uid, or 0 if none, in the local store; data is dereferenced without
        // a null check, so a record for that uid must exist.
        long currentUid = KvStore.getLong("uid", 0);
        UserInfo data = CityForestStore.getInstance().findUserInfo(currentUid);
        TrackingAgent.setUserId(data.getUid());
        // An isNew of 1 picks the new-user event name; any other value logs the general one.
        Analytics.onEvent(MemberCenterActivity.this, data.getIsNew() == 1 ? "new_male_enter_member_center_view" : "male_enter_member_center_view");
        Glide.with(this).load(data.getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .into(mIvHead);
        // Both branches hide the VIP icon and logo, so the VIP flag does not change what is shown.
        if (data.getIsVip() == 1) {
            mIvVip.setVisibility(View.GONE);
            mIvVipLogo.setVisibility(View.GONE);
        } else {
            mIvVip.setVisibility(View.GONE);//永久不显示
            mIvVipLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Guards against onDestroy running when binding never happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Taps on the back image, the recharge tab and the member tab all arrive here through the
     * generated binding.
     */
    @OnClick({R.id.iv_image, R.id.ll_recharge, R.id.ll_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                finish();
                break;
            case R.id.ll_member://会员
                // Moves to page 1 with a smooth scroll; the page listener then restyles the tabs.
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.ll_recharge://充值
                // While UserConfig.tabLocked is set, the recharge tab ignores taps; the same flag
                // disables swiping in initViewPager.
                if (UserConfig.tabLocked) return;
                mViewPager.setCurrentItem(0, true);
                break;
        }
    }

    /**
     * Page 0 highlights recharge and page 1 highlights member. The selected label becomes 16sp,
     * bold and dark with its underline shown, and the other becomes 14sp, normal and grey with its
     * underline gone. Any other position changes nothing.
     */
    public final void updateTabStyle(int currentPage) {
        switch (currentPage) {
            case 0:
                //充值选中
                mTvRecharge.setTextSize(16);
                mVRecharge.setVisibility(View.VISIBLE);
                mTvRecharge.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvRecharge.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                //会员取消选中
                mTvMember.setTextSize(14);
                mVMember.setVisibility(View.GONE);
                mTvMember.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvMember.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                break;
            case 1:
                //充值取消选中
                mTvRecharge.setTextSize(14);
                mVRecharge.setVisibility(View.GONE);
                mTvRecharge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvRecharge.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

                //会员选中
                mTvMember.setTextSize(16);
                mVMember.setVisibility(View.VISIBLE);
                mTvMember.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvMember.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                break;
        }
    }

    public final void initViewPager() {
        // With tabLocked set, swiping is off, so the page changes only through tab taps.
        mViewPager.setNoScroll(UserConfig.tabLocked);
        List<Fragment> fragments = new ArrayList<>();
        // Only the recharge page is created, and it carries the three launch codes.
        fragments.add(MemberCenterFragment.newInstance(eventCode, rechargeCode, buildCode));//充值
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        // The Disposable is kept in disposable rather than dropped, so the subscription is held
        // alongside this screen.
        Disposable subscription = ApiService.getInstance().fetchVipDiscount()
                .subscribe(checkVipDiscountStatusBean -> showVipDialog(checkVipDiscountStatusBean));
        disposable.add(subscription);
    }

    private void showVipDialog(CheckVipDiscountStatusBean it) throws Exception {
        // The dialog appears only when openStatus is 1; any other value does nothing.
        if (it.openStatus == 1) {//1开启折扣
            VipDialog vipDialog = new VipDialog(this);
            vipDialog.setBackgroundImage(R.mipmap.member_plus_image);
            vipDialog.setConfirmText(getString(R.string.get_right_now));
            vipDialog.show();
        }
    }

    public final void initListeners() {
        // The toolbar fade spans 60% of the header height and the title switch happens past 40%.
        // For example, with a 300px header the fade completes at 180px and the swap happens beyond
        // 120px.
        int TOOLBAR_FADE_HEIGHT = (int) (getResources().getDimension(R.dimen.member_center_bg_height) * 0.6);
        int TITLE_FADE_HEIGHT = (int) (getResources().getDimension(R.dimen.member_center_bg_height) * 0.4);
        // Both heights are computed once here and reused by the listener on every offset change.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(TOOLBAR_FADE_HEIGHT, TITLE_FADE_HEIGHT, appBarLayout, verticalOffset));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                onTabSelected(MemberCenterActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the recharge page.
        mViewPager.setCurrentItem(0, true);
    }

    private void onAppBarOffsetChanged(int TOOLBAR_FADE_HEIGHT, int TITLE_FADE_HEIGHT, AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is expanded and negative as it collapses, so its
        // absolute value is the distance scrolled.
        int absOffset = Math.abs(verticalOffset);
        int primary = ContextCompat.getColor(this, R.color.colorPrimary);
        // The blend fraction grows linearly. With a fade height of 180 and an offset of 90 the
        // fraction is 0.5, giving a half-opaque primary; past 180 the toolbar stays fully primary.
        if (absOffset <= TOOLBAR_FADE_HEIGHT) {
            mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, primary,
                    absOffset / (float) TOOLBAR_FADE_HEIGHT));
        } else {
            mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, primary, 1));
        }
        // Up to TITLE_FADE_HEIGHT the title and back icon stay white over the header image; past
        // it they turn dark over the now-colored toolbar.
        if (absOffset <= TITLE_FADE_HEIGHT) {
            mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            mIvImage.setImageResource(R.mipmap.icon_white_back);
        } else {
            mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
            mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        }
    }

    /**
     * Static bridge that lets the anonymous page listener reach updateTabStyle.
     */
    public static void onTabSelected(MemberCenterActivity activity, int position) {
        activity.updateTabStyle(position);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MemberCenterActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MemberCenterActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MemberCenterActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MemberCenterActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MemberCenterActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MemberCenterActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MemberCenterActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Sets the banner text from the bean's content; bean is dereferenced directly, so it must not
     * be null.
     */
    public void setVipBannerContent(MemberPrice.VipBannerBean bean) {
        mTvTimeContent.setText(bean.getContent());
    }

}
