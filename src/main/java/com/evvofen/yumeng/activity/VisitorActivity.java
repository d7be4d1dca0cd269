/*
 * Shows a paged list of recent visitors to the current user, loaded 20 at a time through
 * ApiService. Pull-to-refresh resets to page 1 and load-more moves to the next page. The shared
 * page field drives both the request and how showVisitors merges the results: page 1 replaces the
 * list and chooses between the list and the empty state, while later pages append. The notVip flag
 * comes from the locally stored user record. It hides nicknames, shows the upgrade banner and
 * turns item taps into a pay dialog, and a successful return from MemberCenterActivity re-reads
 * it. On destroy, the time since onCreate is reported in whole seconds.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.citydb.CityForestStore;
import io.reactivex.disposables.Disposable;
import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.FavoriteAdapter;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.VisitorBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.VisitorDialog;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.functions.Consumer;

import analytics.Analytics;

/**
 * 历史访客
 */
public class VisitorActivity extends BaseActivity implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    @BindView(R.id.ll_nodatas)
    public LinearLayout llNoData;
    /**
     * The current user's record, looked up by the uid stored in KvStore; the code checks it for
     * null before reading gender or VIP state.
     */
    public UserInfo userInfo;
    @BindView(R.id.ll_vip)
    public LinearLayout mLlVip;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.tv_pay)
    public TextView mTvPay;
    @BindView(R.id.tv_emptyContent)
    public TextView mTvEmptyContent;
    @BindView(R.id.tv_empty)
    public TextView mTvEmpty;
    @BindView(R.id.plm_recycler)
    public PullLoadMoreRecyclerView mPlmRecycler;
    public VisitorDialog visitorDialog;
    public FavoriteAdapter adapter;
    /**
     * 1-based page index sent to fetchVisitors: onRefresh resets it to 1, onLoadMore increments it
     * before the request, and a failed request above page 1 steps it back.
     */
    public int page = 1;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    /**
     * Always set together with notVip as its negation.
     */
    public boolean isVip;
    /**
     * True only when a user record exists and its isVip value is 0; a missing record leaves it
     * false, so the screen then behaves as for a member.
     */
    public boolean notVip;
    //进入页面的时间戳
    public long startTime;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VisitorActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Uses request code 5 so the fragment receives the RESULT_OK that onBackPressed sets.
     */
    public static void startFromFragment(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), VisitorActivity.class), 5);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.VisitorActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.VisitorActivity", "onRestart", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.VisitorActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        // Start of the span that reportStayTime measures in onDestroy.
        startTime = System.currentTimeMillis();
        // Falls back to uid 0 when no uid is stored.
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0));
        initView();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.VisitorActivity", "onCreate", false);
    }

    public final void initView() {
        mTxtTitle.setText(R.string.user_center_history);
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);
        // VIP state must be known before the first load, because showVisitors passes it to the
        // adapter it creates.
        notVip = checkNotVip();
        isVip = !notVip;
        mPlmRecycler.getRecyclerView().setVerticalScrollBarEnabled(true);
        // Shows the indicator for the first load; the success callback or the error handler clears
        // it with finishRefresh.
        mPlmRecycler.setRefreshing(true);
        mPlmRecycler.setPushRefreshEnable(true);
        mPlmRecycler.setLinearLayout();
        mPlmRecycler.setOnPullLoadMoreListener(this);
        loadVisitors();
    }

    /**
     * Requests the current page with 20 items, sends success to VisitorHistoryCallback and failure
     * to the ErrorHandler subclass below, and adds the subscription to the inherited disposable
     * container.
     */
    public final void loadVisitors() {
        Disposable disposable = ApiService.getInstance().fetchVisitors(page, 20)
                .subscribe(new VisitorHistoryCallback(this), new ErrorHandler("/n3/edcr/nbdbzkr-jbdz") {
                    @Override
                    public void showError(ForestException e) {
                        String msg = e.getMessage();
                        // Uses the generic visitor-history error text when the exception carries
                        // no message.
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(msg) ? getString(R.string.get_visitor_history_error) : msg);
                        // Undoes the increment from onLoadMore so the next load-more retries the
                        // same page, e.g. a failed page 3 leaves page at 2; page 1 is never
                        // decremented.
                        if (page > 1) {
                            page--;
                        }
                        mPlmRecycler.finishRefresh();
                    }
                });
        this.disposable.add(disposable);
    }

    public final boolean checkNotVip() {
        return null != userInfo && userInfo.getIsVip() == 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code 16, the code used by the pay button and the
        // pay dialog, re-reads the user record so that a membership change is picked up.
        if (resultCode == RESULT_OK && requestCode == 16) {
            userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0));
            notVip = checkNotVip();
            isVip = !notVip;
            // Updates nickname hiding in the existing adapter and the banner without reloading the
            // list.
            adapter.setHideNickname(notVip);
            mLlVip.setVisibility(notVip ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with an empty intent, so a caller started through
        // startFromFragment gets a result on back.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.VisitorActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.VisitorActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.VisitorActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.VisitorActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.VisitorActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        // Reported before super.onDestroy, measuring from the startTime set in onCreate.
        reportStayTime();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadVisitors();
    }

    /**
     * Increments before loading, so showVisitors appends because page is above 1.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadVisitors();
    }

    @OnClick({R.id.iv_image,R.id.tv_empty, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.tv_empty:
                // With no user record or with gender 0, the screen just sets RESULT_OK; otherwise
                // it opens EditInfoActivity with gender 1 and isUpdateInfo. It finishes in both
                // cases.
                if (null == userInfo || userInfo.getGender() == 0) {
                    setResult(RESULT_OK);
                } else {
                    Intent intent = new Intent(this, EditInfoActivity.class);
                    intent.putExtra("gender", 1);
                    intent.putExtra("isUpdateInfo", true);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_pay:
                Analytics.trackEvent("谁看过我-开通会员", 80106);
                Analytics.onEvent(this, "visitor_pay_view_open");
                Intent intent = new Intent(this, MemberCenterActivity.class);
                intent.putExtra("eventCode", 21);
                // Request code 16 is matched in onActivityResult to refresh VIP state.
                startActivityForResult(intent, 16);
                break;
            default:
                break;

        }
    }

    /**
     * Static, and holding only a weak reference, so a pending request does not keep the activity
     * reachable; a result that arrives after the activity has been collected is dropped.
     */
    public static class VisitorHistoryCallback implements Consumer<VisitorBean> {
        public WeakReference<VisitorActivity> activityRef;

        public VisitorHistoryCallback(VisitorActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(VisitorBean visitorBean) {
            if (null == activityRef || null == activityRef.get()) {
                return;
            }
            VisitorActivity visitorActivity = activityRef.get();
            visitorActivity.showVisitors(visitorBean.getList(), visitorBean.getVisitorTotal());
            // 非会员显示附近的人数
            if (visitorActivity.page == 1 && visitorActivity.notVip) {
                // Sets the nearby text only for a positive count; otherwise mTvLocation keeps its
                // earlier text.
                if (visitorBean.getNearbyCount() > 0) {
                    visitorActivity.mTvLocation.setText(
                            String.format(visitorActivity.getString(R.string.count_and_distance_tip), visitorBean.getNearbyCount(), visitorBean.getDistance())
                    );
                }
            }
            // Ends the refresh indicator whether or not the page had items.
            visitorActivity.mPlmRecycler.finishRefresh();
        }
    }

    /**
     * The first response creates the adapter with the notVip flag and the item-click handler;
     * after that, page 1 replaces the data and later pages append. A null or empty list turns off
     * load-more so paging stops at the end, and a non-empty list turns it back on.
     */
    public final void showVisitors(List<CityForestListBean> list, int visitorTotal) {
        if (adapter == null) {
            adapter = new FavoriteAdapter(list, notVip);
            mPlmRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> onFavoriteItemClick(adapter, view, position));
        } else if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (null != list && !list.isEmpty()) {
            mPlmRecycler.setPushRefreshEnable(true);
        } else {
            mPlmRecycler.setPushRefreshEnable(false);
        }
        // Empty-state and banner decisions happen only on page 1; an empty later page leaves the
        // shown list as it is.
        if (page == 1) {
            if (null != list && !list.isEmpty()) {
                // 显示列表
                llNoData.setVisibility(View.GONE);
                mPlmRecycler.setVisibility(View.VISIBLE);
                if (notVip) {
                    mLlVip.setVisibility(View.VISIBLE);
                    if (null != userInfo) {
                        int textId = R.string.visitor_number_female;
                        // Gender 0 picks the visitor_number_male text and logs the banner view;
                        // any other gender restyles the pay button white on orange. Both format
                        // the count with visitorTotal.
                        if (userInfo.getGender() == 0) {
                            textId = R.string.visitor_number_male;
                            Analytics.trackEvent("谁看过我-引导付费弹窗", 80105);
                            Analytics.onEvent(this, "visitor_pay_view");
                        } else {
                            mTvPay.setTextColor(ContextCompat.getColor(this, R.color.white));
                            mTvPay.setBackgroundResource(R.drawable.selector_btn_ripple_orange_round);
                        }
                        mTvNumber.setText(getString(textId, visitorTotal));
                    }
                }
            } else {
                llNoData.setVisibility(View.VISIBLE);
                // Only gender 1 swaps the empty-state texts; otherwise the layout's own texts
                // stay.
                if (null != userInfo && userInfo.getGender() == 1) {
                    mTvEmptyContent.setText(R.string.visitor_empty_female);
                    mTvEmpty.setText(R.string.visitor_empty_female_bt);
                    mTvEmpty.setTextColor(ContextCompat.getColor(this, R.color.black));
                }
                mPlmRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing without a user record. Non-VIP users get the pay dialog with the visitor's
     * avatar. A member opens the visitor's profile only when the genders differ; otherwise a toast
     * chosen by the user's own gender is shown.
     */
    private void onFavoriteItemClick(BaseQuickAdapter adapter, View view, int position) {
        CityForestListBean cityForestListBean = (CityForestListBean) adapter.getData().get(position);
        if (null == userInfo) {
            return;
        }
        if (notVip) {
            showPayDialog(cityForestListBean.getUserInfo().getAvatar());
        } else {
            if (cityForestListBean.getUserInfo().getGender() == userInfo.getGender()) {
                if (userInfo.getGender() == 1) {
                    ToastHelper.showCenterToast(this, getResources().getString(R.string.sorry_to_see_other_ms_info));
                } else {
                    ToastHelper.showCenterToast(this, getResources().getString(R.string.sorry_to_see_other_men_info));
                }
            } else {
                UserInfo uInfo = cityForestListBean.getUserInfo();
                // The visitor's uid is cast to int for startDefault.
                PersonalDetailsActivity.startDefault(this, uInfo.getAvatar(), uInfo.getNickname(), (int) uInfo.getUid(), 6);
            }
        }
    }

    /**
     * Creates the dialog once with the user's gender at that moment and reuses it on later taps,
     * changing only the avatar; the caller has already checked that userInfo is non-null.
     */
    public final void showPayDialog(String avatar) {
        if (visitorDialog == null) {
            visitorDialog = new VisitorDialog(this, userInfo.getGender());
            visitorDialog.setConfirmListener(this::openMemberCenter);
        }
        Analytics.trackEvent("谁看过我-条目-引导付费弹窗", 80101);
        Analytics.onEvent(this, "visitor_item_pay_view");
        visitorDialog.loadHeadImage(avatar);
        visitorDialog.show();
    }

    /**
     * Launches MemberCenterActivity with request code 16, so the return reaches onActivityResult,
     * then dismisses the dialog.
     */
    private void openMemberCenter(View v) {
        Analytics.trackEvent("谁看过我-条目-开通会员", 80102);
        Analytics.onEvent(this, "visitor_item_pay_view_open");
        Intent intent = new Intent(this, MemberCenterActivity.class);
        intent.putExtra("eventCode", 52);
        startActivityForResult(intent, 16);
        visitorDialog.dismiss();
    }

    /**
     * Elapsed milliseconds are truncated to whole seconds, e.g. 95400 ms gives 95.
     */
    public final void reportStayTime() {
        TreeMap<String, Object> properties = new TreeMap<>();
        long time = System.currentTimeMillis() - startTime;
        properties.put("stay_time", time / 1000);
        Analytics.trackEventWithProperties("历史访客停留", 7302, properties);
    }
}
