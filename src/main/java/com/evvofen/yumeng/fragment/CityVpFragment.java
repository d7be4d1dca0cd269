/*
 * Shows one pager tab of users as a pull-to-refresh list that can switch between a list adapter
 * and a two-column grid adapter. onRefresh and onLoadMore set pageIndex and call loadData, which
 * reads filters and location from static state in CityFragment and HomeMenuPopup, fetches a page
 * through ApiService, passes it through applyHomeIcon for the banner, and hands it to
 * ForestPageConsumer and onDataLoaded. EventBus events for online refresh, location changes and
 * blacklisting reload the tab or drop the clicked row; a tab that is not visible reloads after a
 * short timer instead. Favorite taps switch the icon at once and switch it back if the request
 * fails. Async callbacks hold the fragment weakly, and every subscription is added to the
 * inherited disposables container.
 */
package com.evvofen.yumeng.fragment;

import app.util.DisplayUtils;
import app.util.ToastHelper;
import app.util.KvStore;

import io.reactivex.disposables.Disposable;

import app.citydb.CityForestStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.NewShareActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.activity.WebActivity;
import com.evvofen.yumeng.adapter.CityUserGridAdapter;
import com.evvofen.yumeng.adapter.CityUserListAdapter;
import com.evvofen.yumeng.bean.AddBalckList;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.LocationBean;
import com.evvofen.yumeng.bean.SearchStatusBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.CityForestObjectBean;
import com.evvofen.yumeng.bean.respond.CityForestObjectBean.HomeIconBean;
import com.evvofen.yumeng.bean.respond.CityForestObjectBean.HomeTabBean;
import com.evvofen.yumeng.comment.RecycleviewDecorationCity;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.HomeMenuPopup;
import com.evvofen.yumeng.widget.VisitorDialog;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.VisitorDialog2;

import app.api.ApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.functions.Consumer;

import config.UserConfig;

import analytics.ASensorsTrack;

import animation.ListItemAnimation;

public class CityVpFragment extends BaseFragment implements PullLoadMoreRecyclerView.OnPullLoadMoreListener, BaseQuickAdapter.OnItemClickListener {



    /**
     * The pull-to-refresh wrapper; both adapters are installed into its RecyclerView by
     * switchLayout.
     */
    @BindView(R.id.prl_list)
    public PullLoadMoreRecyclerView prlList;
    public int tabType;//选择筛选条件类型

    public BaseQuickAdapter<CityForestListBean, BaseViewHolder> currentAdapter;//切换显示类型的adapter

    public CityUserListAdapter listAdapter;
    public CityUserGridAdapter gridAdapter;
    /**
     * One-based page number of the next request: onRefresh resets it to 1, onLoadMore increments
     * it, and a failed load-more decrements it again.
     */
    public int pageIndex = 1;
    public VisitorDialog visitorDialog;
    /**
     * Set only for tabs 5 and 6, in initViews and onResume, from the stored current user.
     */
    public boolean isVip;//会员

    /**
     * Set by setUserVisibleHint; decides whether an event reloads at once or through
     * scheduleDelayedReload.
     */
    public boolean visibleToUser;
    /**
     * Timer callbacks arrive off the main thread, so view and adapter work is posted through this
     * handler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * The attention icon last tapped or last found in a clicked row's tag; favorite callbacks and
     * onActivityResult change its image.
     */
    public ImageView attentionIcon;
    public VisitorDialog2 vipDialog;
    /**
     * Row last opened by onItemClick; onActivityResult writes the returned favorite status into
     * it.
     */
    public CityForestListBean selectedBean;
    /**
     * Read from arguments; 0 turns on the banner in applyHomeIcon and sends 1 as the last fetch
     * argument, and 0 or 1 makes the tab react to location events.
     */
    public int childPosition = 0;

    @BindView(R.id.iv_banner)
    public LottieAnimationView mIvBanner;

    @BindView(R.id.tv_location)
    public TextView mTvLocation;

    @BindView(R.id.fl_location)
    public FrameLayout mFlLocation;

    /**
     * Banner data from the latest first page; onClick reads it to open the banner target.
     */
    public HomeIconBean homeIcon;
    /**
     * Kept so that inflateView inflates and binds only once per fragment instance, even when the
     * view is created again.
     */
    public View rootView;

    /**
     * Static, so every instance shares it; inflateView sets it back to true each time it runs.
     */
    public static boolean showNextTipOnly = true;

    /**
     * When true, initViews seeds the adapters from CityForestStore and onDataLoaded saves each
     * first page back to it.
     */
    public boolean showNextTip;

    @Override
    public void initData() {
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        showNextTipOnly = true;
        // On later calls the cached root is returned as it is, so arguments are read and initViews
        // runs only on the first call.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_city_vp, null);
            ButterKnife.bind(this, rootView);
            if (getArguments() != null) {
                // The keys and defaults here must match those written by newInstance; without
                // arguments the tab is 1 and the child is 0.
                tabType = getArguments().getInt("ARG_IMAGE_RESOURCE", 1);
                childPosition = getArguments().getInt("CHILD_POSITION", 0);
                showNextTip = getArguments().getBoolean("arg_is_show_next_tip", false);
            }
            initViews();
        }
        // EventBus throws if the same subscriber registers twice, and this method can run again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Removes the row opened last after a blacklist event. onItemClick sends 113 from tab 1 and
     * 114 from the other tabs, so code 113 acts only on tab 1 and code 114 acts only on tabs 3 and
     * 4.
     */
    @Subscribe
    public void OnAddBlack(AddBalckList addBalckList) {
        if (addBalckList.isBlack) {
            if (addBalckList.startCode == 113) {
                if (tabType == 1) {
                    currentAdapter.remove(clickedPosition);
                }
            } else if (addBalckList.startCode == 114) {
                if (tabType == 3 || tabType == 4) {
                    currentAdapter.remove(clickedPosition);
                }
            }
        }
    }

    /**
     * Builds both adapters over the same starting list, which is null unless the cache is in use.
     * Tabs 5 and 6 pass !isVip and true as extra constructor flags. switchLayout(0) then makes the
     * list adapter current, and listeners are wired last, once both adapters exist.
     */
    public final void initViews() {
        prlList.getRecyclerView();
        prlList.setRefreshing(true);
        prlList.setPullRefreshEnable(true);
        prlList.setOnPullLoadMoreListener(this);
            List<CityForestListBean> cityForests = null;
        if (showNextTip) {
            cityForests = CityForestStore.getInstance().getCityForests();
        }

        if (tabType != 6 && tabType != 5) {
            listAdapter = new CityUserListAdapter(activity, cityForests);
            gridAdapter = new CityUserGridAdapter(activity, cityForests);
        } else {
            // With no stored user, isVip keeps its earlier value, which is false on first
            // creation.
            UserInfo user = CityForestStore.getInstance().findCurrentUser();
            if (user != null) {
                isVip = user.getIsVip() == 1;
            }
            listAdapter = new CityUserListAdapter(activity, cityForests, !isVip, true);
            gridAdapter = new CityUserGridAdapter(activity, cityForests, !isVip, true);
        }

        // switchLayout ends in showPlaceholderList, so the six blank rows replace whatever list
        // the adapters were built with.
        switchLayout(0);
        // Both adapters get the empty view, so either layout shows it after an empty first page.
        listAdapter.setEmptyView(R.layout.item_nodata_tips, prlList);
        gridAdapter.setEmptyView(R.layout.item_nodata_tips, prlList);

        setupListeners();
    }

    /**
     * Written by onItemClick and read by OnAddBlack to know which row to remove.
     */
    public int clickedPosition;

    /**
     * Any String posted on the bus triggers this. In gender mode 1 only tab 7 reacts; in gender
     * mode 0 every tab except 10 reacts. The list scrolls to the top and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRefreshOnline(String online) {
        if (CityFragment.genderMode == 1 && tabType != 7) {
            return;
        }
        if (CityFragment.genderMode == 0 && tabType == 10) {
            return;
        }
        prlList.setRefreshing(true);
        prlList.scrollToTop();
        if (visibleToUser) {
            onRefresh();
        } else {
            scheduleDelayedReload();
        }

    }

    /**
     * Reloads page 1 once the single 500 ms tick completes. Errors from the timer are ignored, so
     * no reload happens then; nor does it once the page is destroyed.
     */
    public final void scheduleDelayedReload() {
        Observable.timer(500, TimeUnit.MILLISECONDS).safeSubscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                mainHandler.post(() -> {
                    pageIndex = 1;
                    loadData();
                });
            }
        });
    }

    /**
     * Drops every entry from the new page list1 whose uid matches a row already in list. j
     * advances only when nothing is removed, because a removal shifts the next entry into slot j.
     * Example: existing uid 5 and new uids [5, 7, 5] leave [7]. Rows in list with no user info
     * match nothing.
     */
    public final void removeDuplicates(List<CityForestListBean> list, List<CityForestListBean> list1) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list1.size(); ) {
                UserInfo user = list.get(i).getUserInfo();
                if (user != null && user.getUid() == list1.get(j).getUserInfo().getUid()) {
                    list1.remove(j);
                } else {
                    j++;
                }
            }
        }

    }

    /**
     * Only the list adapter forwards child clicks, so the attention toggle in onItemChildClick is
     * reached from the list layout.
     */
    public final void setupListeners() {
        listAdapter.setOnItemClickListener(this);
        gridAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * Static and holding a weak reference, so a request still in flight does not keep a destroyed
     * fragment alive; the result is dropped once the fragment is gone.
     */
    public static class ForestPageConsumer implements Consumer<CityForestObjectBean> {

        public WeakReference<CityVpFragment> fragmentRef;

        public ForestPageConsumer(CityVpFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(CityForestObjectBean cityForestBean) {
            if (fragmentRef == null || fragmentRef.get() == null) return;
            CityVpFragment fragment = fragmentRef.get();
            // Load-more stays enabled only while the server reports a next page; a next value of 0
            // marks the last page.
            fragment.prlList.setPushRefreshEnable(cityForestBean.getNext() != 0);
            fragment.onDataLoaded(cityForestBean.getList());
        }
    }

    /**
     * Page 1 replaces the rows, and is cached when showNextTip is set. Later pages first lose
     * users already shown, then are appended. Both paths end the refresh or load indicator.
     */
    public void onDataLoaded(final List<CityForestListBean> cityForestList) {

        if (pageIndex == 1) {
            currentAdapter.setNewData(cityForestList);
            if (showNextTip) {
                CityForestStore.getInstance().saveCityForests(cityForestList);
            }
        } else {
            removeDuplicates(currentAdapter.getData(), cityForestList);
            currentAdapter.addData(cityForestList);
        }
        prlList.finishRefresh();
    }

    /**
     * Runs after a successful add: it shows a toast and marks the row as favorited (status 1). The
     * icon was already switched in onItemChildClick.
     */
    public static class FavoriteAddConsumer implements Consumer<FavoriteBean> {

        public CityForestListBean forestBean;
        public WeakReference<CityVpFragment> fragmentRef;

        public FavoriteAddConsumer(CityVpFragment fragment, CityForestListBean forestBean) {
            this.forestBean = forestBean;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(FavoriteBean favoriteBean) {
            if (fragmentRef == null || fragmentRef.get() == null) return;
            CityVpFragment fragment = fragmentRef.get();
            ToastHelper.showShortToast(App.getInstance(), fragment.getResources().getString(R.string.add_favorite_success));
            forestBean.getHomeInfo().setFavoriteStatus(1);
        }
    }

    /**
     * The mirror of FavoriteAddConsumer for removal: it sets the row's status to 0 after the
     * toast.
     */
    public static class FavoriteRemoveConsumer implements Consumer<FavoriteBean> {

        public CityForestListBean forestBean;
        public WeakReference<CityVpFragment> fragmentRef;

        public FavoriteRemoveConsumer(CityVpFragment fragment, CityForestListBean forestBean) {
            this.forestBean = forestBean;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(FavoriteBean favoriteBean) {
            if (fragmentRef == null || fragmentRef.get() == null) return;
            CityVpFragment fragment = fragmentRef.get();
            ToastHelper.showShortToast(App.getInstance(), fragment.getResources().getString(R.string.have_delete_favorite));
            forestBean.getHomeInfo().setFavoriteStatus(0);
        }
    }

    /**
     * Each load stores its page number per tab, picks filters by gender mode and tab, and picks
     * coordinates. Mode 1 sends the online and distance filters only for tab 7. Mode 0 sends the
     * online filter for tabs 1 and 4 and the VIP filter for tab 5. Every other combination sends
     * 0.
     */
    public final void loadData() {
        // 记录浏览到的最大页码
        if (pageIndex > KvStore.getInt("user_scroll_page_index" + tabType, -1)) {
            KvStore.putInt("user_scroll_page_index" + tabType, pageIndex);
        }
        String latitude;
        String longitude;
        int intervention = 0;
        int single = 0;
        int vip = 0;
        if (CityFragment.genderMode == 1) {
            if (tabType == 7) {
                intervention = HomeMenuPopup.onlineState;
                single = HomeMenuPopup.distanceState;
            }
        } else {
            if (tabType == 1 || tabType == 4) {
                intervention = HomeMenuPopup.onlineState;
            } else if (tabType == 5) {
                vip = HomeMenuPopup.vipState;
            }
        }

        String city = "0";
        String cityName = "";
        // A chosen city applies only on tabs 7 and 10, and then its address is shown in the
        // location bar. Otherwise the device position is used, or "0"/"0" when the location error
        // code is not 0.
        if (!CityFragment.selectedCityId.equals("0") && (tabType == 7 || tabType == 10)) {
            latitude = CityFragment.selectedCity.getLatitude();
            longitude = CityFragment.selectedCity.getLongitude();
            mTvLocation.setText(CityFragment.selectedCity.getAddress());
            cityName = CityFragment.selectedCity.getName();
            city = CityFragment.selectedCityId;
            mFlLocation.setVisibility(View.VISIBLE);
        } else {
            //默认传值
            if (CityFragment.locationErrorCode == 0) {
                latitude = ApiService.currentLatitude;
                longitude = ApiService.currentLongitude;
            } else {
                latitude = "0";
                longitude = "0";
                cityName = "";

            }
        }
        // Stored in shared static fields, so other code reading them sees the coordinates of the
        // latest request from any tab.
        ApiService.homeLatitude = latitude;
        ApiService.homeLongitude = longitude;

        // The last argument is 1 only for child position 0. applyHomeIcon runs on each result
        // before it reaches ForestPageConsumer.
        Disposable subscribe = ApiService.getInstance().fetchCityForest(pageIndex, CityFragment.genderMode, city, "", tabType, latitude, longitude, intervention, single, cityName, vip, childPosition == 0 ? 1 : 0)
                .map(cityForestObjectBean->applyHomeIcon(cityForestObjectBean))
                .subscribe(new ForestPageConsumer(this), new ErrorHandler("/n3/uklc/jbdz") {
                    @Override
                    public void showError(ForestException ex) {
                        ex.printStackTrace();
                        ToastHelper.showShortToast(App.getInstance(), ex.getMessage());
                        // After 1.5 s a failed load-more rolls pageIndex back and marks the
                        // failure, so the next pull asks for the same page again. Example: page 3
                        // fails, pageIndex goes back to 2, and onLoadMore requests 3 again. A
                        // failed page 1 only stops the refresh.
                        prlList.postDelayed(() -> {
                            if (pageIndex != 1) {
                                pageIndex--;
                                prlList.loadMoreFailed();
                            }
                            prlList.finishRefresh();
                        }, 1500);
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * Runs only for the first page of child 0 and returns the bean unchanged. H5 types 4 and 5 get
     * a looping card animation at 82x80 dp. A title equal to the festival string gets a looping
     * holiday animation at 72x70 dp. Any other icon is loaded from its URL by Glide at 48x48 dp. A
     * missing icon or empty URL hides the banner.
     */
    private CityForestObjectBean applyHomeIcon(CityForestObjectBean cityForestObjectBean) throws Exception {
        if (pageIndex != 1 || childPosition != 0) return cityForestObjectBean;
        homeIcon = cityForestObjectBean.getHomeIcon();
        if (homeIcon == null || TextUtils.isEmpty(homeIcon.getImg_url())) {
            mIvBanner.setVisibility(View.GONE);
            return cityForestObjectBean;
        }
        // The cast needs the banner's parent to be a RelativeLayout; the width and height are
        // changed in place on the existing params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvBanner.getLayoutParams();
        if (homeIcon.getH5type() == 5 || homeIcon.getH5type() == 4) {
            layoutParams.width = DisplayUtils.dp2px(82.0F);
            layoutParams.height = DisplayUtils.dp2px(80.0F);
            mIvBanner.setVisibility(View.VISIBLE);
            mIvBanner.setImageAssetsFolder("card/images/");
            mIvBanner.setAnimation("card/data.json");
            // -1 is Lottie's infinite repeat count.
            mIvBanner.setRepeatCount(-1);
            mIvBanner.playAnimation();
        } else if (App.getInstance().getString(R.string.festival_active).equals(homeIcon.getTitle())) {
            layoutParams.width = DisplayUtils.dp2px(72.0F);
            layoutParams.height = DisplayUtils.dp2px(70.0F);
            mIvBanner.setVisibility(View.VISIBLE);
            mIvBanner.setImageAssetsFolder("images/");
            mIvBanner.setAnimation("santa_claus.json");
            mIvBanner.setRepeatCount(-1);
            mIvBanner.playAnimation();
        } else {
            layoutParams.width = DisplayUtils.dp2px(48.0F);
            layoutParams.height = DisplayUtils.dp2px(48.0F);
            mIvBanner.setVisibility(View.VISIBLE);
            Glide.with(activity).load(homeIcon.getImg_url()).into(mIvBanner);
        }
        return cityForestObjectBean;
    }

    /**
     * The icon is copied into a local at call time, so a later tap on another row cannot change
     * which icon the error path restores. On failure the icon goes back to the favorited image.
     */
    public final void removeFavorite(CityForestListBean forestBean) {
        final ImageView icon = attentionIcon;
        Disposable subscribe = ApiService.getInstance().fetchFavoriteByUid((int) forestBean.getUserInfo().getUid())
                .subscribe(new FavoriteRemoveConsumer(this, forestBean), new ErrorHandler("/n3/edcr/tvnkrbzc-wcj") {
                    @Override
                    public void showError(ForestException ex) {
                        ToastHelper.showShortToast(activity, ex.getMessage());
                        if (icon != null) {
                            icon.setImageResource(R.mipmap.icon_home_cancel_attention);
                        }
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * Same pattern as removeFavorite; a failed add puts back the not-favorited image.
     */
    public final void addFavorite(CityForestListBean forestBean) {
        final ImageView icon = attentionIcon;
        Disposable subscribe = ApiService.getInstance().fetchFavoriteByUser((int) forestBean.getUserInfo().getUid())
                .subscribe(new FavoriteAddConsumer(this, forestBean), new ErrorHandler("/n3/edcr/tvnkrbzc") {
                    @Override
                    public void showError(ForestException ex) {
                        ToastHelper.showShortToast(activity, ex.getMessage());
                        if (icon != null) {
                            icon.setImageResource(R.mipmap.icon_home_add_attention);
                        }
                    }
                });
        disposables.add(subscribe);
    }


    /**
     * Opens the tapped user's profile after several exits. A row at position 1 with a banner type
     * opens home tab type 22 instead. A global VIP requirement shows the VIP tip. A row without
     * user info does nothing. Tabs 5 and 6 show the visitor dialog to non-VIP users. Before
     * opening, the clicked position is recorded for OnAddBlack and any ImageView in the view's tag
     * becomes the attention icon.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CityForestListBean> data = adapter.getData();
        if (data.size() > 0) {
            selectedBean = data.get(position);
            if (position == 1 && !TextUtils.isEmpty(selectedBean.getBannerType())) {
                if (activity instanceof MainActivity) {
                    HomeTabBean homeTabBean = new HomeTabBean();
                    homeTabBean.setType(22);
                    homeTabBean.setInternal_url(selectedBean.getBannerType());
                    homeTabBean.setUrl(selectedBean.getBannerWeb());
                    // The user id is attached as a parameter only when it is present and non-zero.
                    if (selectedBean.getId() != null && selectedBean.getId() != 0) {
                        HomeIconBean.ParamBean paramBean = new HomeIconBean.ParamBean();
                        paramBean.setUid(selectedBean.getId());
                        homeTabBean.setParam(paramBean);
                    }
                    ((MainActivity) activity).openHomeTab(homeTabBean);
                }
                return;
            }
            if (UserConfig.vipRequired) {
                showVipTip();
                return;
            }
            UserInfo userInfo = selectedBean.getUserInfo();
            if (null == userInfo || null == activity) {
                return;
            }

            if ((tabType == 6 || tabType == 5) && !isVip) {
                showVisitorDialog(userInfo.getAvatar());
                return;
            } else if (view.getTag() != null) {
                if ((view.getTag() instanceof ImageView)) {
                    attentionIcon = (ImageView) view.getTag();
                }
            }
            clickedPosition = position;

            ASensorsTrack.track("点击用户", 2252, 0, userInfo.getUid());

            // 113 marks a profile opened from tab 1 and 114 one opened from any other tab;
            // OnAddBlack uses the code to choose the tabs that drop the row.
            int startCode = 114;

            if (tabType == 1) {
                startCode = 113;
            }

            // Tabs 7 and 10 pass -4 as the source argument; every other tab passes 1.
            PersonalDetailsActivity.startFromFragment(this, userInfo.getAvatar(), userInfo.getNickname(), (int) userInfo.getUid(),
                    tabType == 7 || tabType == 10 ? -4 : 1, startCode);
        }
    }

    /**
     * Built once and shown again on later calls.
     */
    public void showVipTip() {
        if (vipDialog == null) {
            vipDialog = new VisitorDialog2(activity, App.getInstance().getString(R.string.open_vip_tip));
        }
        vipDialog.show();
    }


    /**
     * For request 1200 with RESULT_OK, the returned favorite status (0 when missing) is written to
     * selectedBean and the icon shows status 1 as the cancel image. Nothing is synced unless an
     * attention icon was remembered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (attentionIcon == null) return;
        if (1200 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            int favoriteStatus = data.getIntExtra("favoriteStatus", 0);
            selectedBean.getHomeInfo().setFavoriteStatus(favoriteStatus);
            attentionIcon.setImageResource(favoriteStatus == 1 ? R.mipmap.icon_home_cancel_attention : R.mipmap.icon_home_add_attention);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the adapter shown at that moment gets destroy(); the other one is left as it is.
        if (currentAdapter != null) {
            if (currentAdapter instanceof CityUserListAdapter) {
                ((CityUserListAdapter) currentAdapter).destroy();
            } else if (currentAdapter instanceof CityUserGridAdapter) {
                ((CityUserGridAdapter) currentAdapter).destroy();
            }
        }
    }

    /**
     * Handles only the attention button. The icon flips at once, before the request ends: a
     * favorited row (status 1) is removed and shows the add image, and any other row is added and
     * shows the cancel image. The request's error handler flips it back.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_attention) {
            if (UserConfig.vipRequired) {
                showVipTip();
                return;
            }
            CityForestListBean cityForestListBean = currentAdapter.getData().get(position);
            if ((tabType == 6 || tabType == 5) && !isVip) {
                showVisitorDialog(cityForestListBean.getUserInfo().getAvatar());
                return;
            }
            attentionIcon = (ImageView) view;
            if (cityForestListBean.getHomeInfo().getFavoriteStatus() == 1) {
                removeFavorite(cityForestListBean);
                attentionIcon.setImageResource(R.mipmap.icon_home_add_attention);
            } else {
                addFavorite(cityForestListBean);
                attentionIcon.setImageResource(R.mipmap.icon_home_cancel_attention);
            }
        }
    }

    /**
     * The banner opens home tab type 23 with the icon's URLs and any parameters, and does nothing
     * while no icon with a URL is loaded. Deleting the location clears the chosen city, so
     * loadData falls back to the device position, and resets the distance filter.
     */
    @OnClick({R.id.iv_banner, R.id.iv_deleteLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                if (homeIcon == null || TextUtils.isEmpty(homeIcon.getImg_url())) return;

                if (activity instanceof MainActivity) {
                    HomeTabBean homeTabBean = new HomeTabBean();
                    homeTabBean.setType(23);
                    homeTabBean.setInternal_url(homeIcon.getInternal_url());
                    homeTabBean.setUrl(homeIcon.getUrl());
                    if (homeIcon.getParam() != null)
                        homeTabBean.setParam(homeIcon.getParam());
                    ((MainActivity) activity).openHomeTab(homeTabBean);
                }
                break;
            case R.id.iv_deleteLocation:
                CityFragment.selectedCityId = "0";
                //距离重置
                HomeMenuPopup.distanceState = 0;
                mFlLocation.setVisibility(View.GONE);
                // Reloads through the location handler directly rather than through the bus, then
                // posts a search status so other subscribers can reset.
                onLocation(new LocationBean(true));
                EventBus.getDefault().post(new SearchStatusBean(-1, 0));
                break;
        }

    }

    /**
     * Unregistered here, not in onDestroyView, because inflateView keeps the registration across
     * view re-creation.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Map-data events reach only tab 7. Only child positions 0 and 1 reload here; the others load
     * when shown, in setUserVisibleHint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(LocationBean locationBean) {
        if (locationBean.isMapData && tabType != 7) {
            return;
        }
        if (childPosition == 0 || childPosition == 1) {
            prlList.setRefreshing(true);
            if (visibleToUser) {
                onRefresh();
            } else {
                scheduleDelayedReload();
            }
        }

    }

    /**
     * 布局切换，0-列表，1-网格
     */
    public void switchLayout(int position) {
        // Guards calls made before ButterKnife has bound the views.
        if (prlList == null) {
            return;
        }
     
        RecyclerView recyclerView = prlList.getRecyclerView();
        if (position == 0) {
            prlList.setLinearLayout();
            // Removes the first decoration, which is the grid spacing added by the other branch.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            listAdapter.isFirstOnly(false);
            listAdapter.openLoadAnimation(new ListItemAnimation());
            if (currentAdapter != null) {
                // The current rows are copied into the new adapter and then replaced by
                // showPlaceholderList below.
                listAdapter.setNewData(currentAdapter.getData());
            }
            currentAdapter = listAdapter;
        } else {
            prlList.setGridLayout(2);
            // Each switch to the grid adds one 10 dp spacing decoration.
            recyclerView.addItemDecoration(new RecycleviewDecorationCity(DisplayUtils.dp2px(10.0F)));
            gridAdapter.isFirstOnly(false);
            gridAdapter.openLoadAnimation(2);
            if (currentAdapter != null)
                gridAdapter.setNewData(currentAdapter.getData());
            currentAdapter = gridAdapter;
        }
        prlList.setAdapter(currentAdapter);
        showPlaceholderList();
        // Load animations are turned off after 100 ms, so only the rows laid out right after the
        // switch animate.
        mainHandler.postDelayed(CityVpFragment.this::closeAllLoadAnimations, 100);
    }

    private void closeAllLoadAnimations() {
        listAdapter.closeLoadAnimation();
        gridAdapter.closeLoadAnimation();
    }

    /**
     * Six blank beans are shown until real data replaces them through onDataLoaded.
     */
    public final void showPlaceholderList() {
        if (currentAdapter == null) {
            return;
        }
        List<CityForestListBean> beans = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            beans.add(new CityForestListBean());
        }
        currentAdapter.setNewData(beans);
    }


    /**
     * The dialog is created once and given its click listener then; later calls only update its
     * text. In gender mode 0 the second button text comes first from the share-circle setting, or
     * else from the invite text when an invite URL exists. Tab 6 uses the woman message and other
     * tabs use the man message.
     */
    public final void showVisitorDialog(String url) {
        if (visitorDialog == null) {
            visitorDialog = new VisitorDialog(activity, 0);
            visitorDialog.setConfirmListener(view -> onVisitorDialogClick(view));
        }
        //非会员分享title 替换
        if (CityFragment.genderMode == 0 && KvStore.getBoolean("is_need_share_friend_circle", false)) {
            visitorDialog.setConfirm2Text(KvStore.getString("share_friend_circle_txt", App.getInstance().getString(R.string.share_circle_get_vip)));
            visitorDialog.setConfirmStyle(R.drawable.shape_share_bt_bg, ContextCompat.getColor(activity, R.color.color_CEAA61));
        } else if (CityFragment.genderMode == 0 && !TextUtils.isEmpty(CityFragment.inviteUrl)) {
            visitorDialog.setConfirm2Text(App.getInstance().getString(R.string.share_get_vip));
            visitorDialog.setConfirmStyle(R.drawable.shape_share_bt_bg, ContextCompat.getColor(activity, R.color.color_CEAA61));
        }

        String content = tabType == 6 ? App.getInstance().getString(R.string.vip_can_free_look_woman) : App.getInstance().getString(R.string.vip_can_free_look_man);
        visitorDialog.updateContent(url, content, App.getInstance().getString(R.string.open_vip));
        visitorDialog.show();
    }

    /**
     * Confirm opens the member center. Any other button opens sharing when the share-circle flag
     * is set, or else the invite page when its URL is not empty. The dialog is dismissed in every
     * case.
     */
    private void onVisitorDialogClick(View view) {
        if (view.getId() == R.id.confirm) {
            startActivity(new Intent(activity, MemberCenterActivity.class));
        } else if (CityFragment.genderMode == 0 && KvStore.getBoolean("is_need_share_friend_circle", false)) {
            startActivity(new Intent(activity, NewShareActivity.class));

        } else {
            if (!TextUtils.isEmpty(CityFragment.inviteUrl)) {
                WebActivity.start3(activity, CityFragment.inviteUrl);
            }
        }
        visitorDialog.dismiss();
    }

    /**
     * The local variable fragment keeps the instance strongly reachable, so the weak reference's
     * get() returns it here. The argument keys must match those read in inflateView.
     */
    public static CityVpFragment newInstance(int tapType, int childPosition, boolean isShowNextTip) {
        CityVpFragment fragment = new CityVpFragment();
        WeakReference<CityVpFragment> fragmentWeakReference = new WeakReference<>(fragment);
        Bundle args = new Bundle();
        args.putInt("ARG_IMAGE_RESOURCE", tapType);
        args.putInt("CHILD_POSITION", childPosition);
        args.putBoolean("arg_is_show_next_tip", isShowNextTip);
        if (null != fragmentWeakReference.get()) {
            fragmentWeakReference.get().setArguments(args);
        }
        return fragmentWeakReference.get();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Child positions 0 and 1 only record visibility, since location events reload them. Other
        // children load when they become visible, if they have no rows or their first row is null
        // or has no user info.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            if (childPosition == 0 || childPosition == 1) {
                return;
            }
            if (currentAdapter != null && currentAdapter.getData() != null && currentAdapter.getData().size() != 0) {
                if (currentAdapter.getData().get(0) == null || currentAdapter.getData().get(0).getUserInfo() == null) {
                    onRefresh();
                }
            } else {
                onRefresh();
            }

        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-VIP user of tabs 5 or 6 is checked again on each resume, for example after
        // visiting the member center. Once the user is VIP the adapters are told to stop hiding
        // names and blurring, and later resumes skip the check.
        if (tabType == 6 || tabType == 5) {
            if (!isVip) {
                UserInfo user = CityForestStore.getInstance().findCurrentUser();
                if (user != null) {
                    isVip = user.getIsVip() == 1;
                    gridAdapter.setHideNames(!isVip);
                    listAdapter.setBlurred(!isVip);
                }
            }
        }
    }

    /**
     * A pull to refresh, or a call from an event, always starts again at page 1.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    /**
     * The increment happens before the request; the error path in loadData undoes it if the
     * request fails.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadData();
    }
}
