/*
 * Shows a paged feed of appointment posts, with a rotating banner on top, and plays a muted
 * looping video for the first fully visible item. When listType is 0 the feed comes from the
 * appointment endpoint and a banner is shown; otherwise the feed is the list for the stored uid.
 * inflateView builds everything once, and loadData sends each response through AppointmentCallback
 * to onAppointmentsLoaded. The shared page field decides whether a response replaces the list or
 * is appended to it. One VideoView is moved between item containers, and playingPosition records
 * which row holds it. Taps open detail or swipe-list activities, and onActivityResult patches,
 * removes or reloads items from their results.
 */
package com.evvofen.yumeng.fragment;

import analytics.Analytics;
import app.api.ApiService;
import app.ui.callback.ViewIdCallback;
import io.reactivex.disposables.Disposable;
import app.event.ListenerRegistry;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.DynamicDetailActivity;
import com.evvofen.yumeng.activity.DynamicListActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.WebActivity;
import com.evvofen.yumeng.adapter.DynamicAdapter;
import com.evvofen.yumeng.adapter.banner.BanImageAdapter;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.respond.AppointmentRespondBean;
import com.evvofen.yumeng.bean.respond.BannerListBean;
import com.evvofen.yumeng.bean.respond.CityForestObjectBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.PiazzaFilterDialog;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 功能：展示约会（动态）列表
 */

public class DynamicFragment extends BaseFragment
        implements PullLoadMoreRecyclerView.OnPullLoadMoreListener,
        PiazzaFilterDialog.OnFilterListener, ViewIdCallback {
    // Banner 切换轮播间隔（毫秒）
    private static final long BANNER_INTERVAL = 3000;

    @BindView(R.id.prl_appointment_list)
    public PullLoadMoreRecyclerView mPrlAppointmentList;
    @BindView(R.id.banner)
    public Banner mBanner;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    // 页面类型
    public static String ARG_TYPE_KEY = "ARG_TYPE";
    public LinearLayoutManager layoutManager;
    // 当前页码
    public int page = 1;
    // 性别筛选参数
    public int filterType = -1;
    // 城市筛选参数
    public String city = "";
    // 用户 ID
    public long uid;
    // 是否有更多
    public boolean hasMore;
    // 动态 ID
    public int plazaId;
    // 动态索引
    public int selectedPosition = -1;
    // 列表类型，0 为约会列表
    public int listType;
    // 动态类型
    public int orderType;

    public DynamicAdapter adapter;
    public PiazzaFilterDialog filterDialog;
    public VideoView videoView;
    /**
     * Request code for the swipe-list activity; onActivityResult matches it to adopt the returned
     * list, page and position.
     */
    private static final int SELECT_POSITION = 10032;
    /**
     * Cached so inflateView builds and loads only once; later calls return the same view without
     * registering again or reloading.
     */
    public View rootView;

    // banner列表
    public List<BannerListBean.BannerDataListBean> bannerList = new ArrayList<>();

    /**
     * Must run after ButterKnife binding because it uses mBanner. The adapter starts on the empty
     * bannerList, and BannerCallback supplies the real entries later.
     */
    public final void initBanner() {
        mBanner.setAdapter(new BanImageAdapter(bannerList));
        mBanner.setIndicator(new CircleIndicator(activity));
        mBanner.setLoopTime(BANNER_INTERVAL);
        mBanner.setOnBannerListener(this::onBannerClick);
    }

    /**
     * The type stored under ARG_TYPE_KEY becomes listType: 0 selects the appointment feed with a
     * banner, and any other value selects the per-user list.
     */
    public static DynamicFragment newInstance(int type) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        if (null == rootView) {
            ListenerRegistry.getInstance().register(this);
            rootView = View.inflate(getActivity(), R.layout.fragment_dynamic, null);
            ButterKnife.bind(this, rootView);
            // Missing arguments or a missing key both fall back to listType 0.
            listType = (null != getArguments() ? getArguments().getInt(ARG_TYPE_KEY, 0) : 0);
            // The uid defaults to 0 when nothing is stored; it is read only by the non-zero
            // listType request, where it is cast to int.
            uid = KvStore.getLong("uid", 0L);
            // The adapter is created here before loadData runs, because the response handler
            // onAppointmentsLoaded writes into it.
            initRecyclerView();
            // 播放器
            initVideoView();
            // 滑动监听，播放可见项的视频
            setupListeners();
            // 加载数据
            loadData(page, filterType, city);
            // 加载轮播广告
            if (listType == 0) {
                initBanner();
                loadBanners();
            }
            Analytics.submitPageView("约会", 4001);
        }
        return rootView;
    }

    /**
     * 功能：初始化播放器
     */
    public void initVideoView() {
        // A single player instance is shared by all rows; playVideo moves it into the container of
        // whichever item plays.
        videoView = new VideoView(activity);
        videoView.setMute(true);
        videoView.setLooping(true);
        videoView.setPlayerBackgroundColor(0);
        videoView.setScreenScaleType(5);
    }

    /**
     * 功能：初始化 RecyclerView
     */
    public final void initRecyclerView() {
        RecyclerView recyclerView = mPrlAppointmentList.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        // 打开正在刷新状态
        mPrlAppointmentList.setRefreshing(true);
        // 打开上拉加载更多
        mPrlAppointmentList.setPushRefreshEnable(true);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 设置下拉刷新和上拉加载更多监听
        mPrlAppointmentList.setOnPullLoadMoreListener(this);

        adapter = new DynamicAdapter(activity, this, R.layout.item_dynamic, listType);
        mPrlAppointmentList.setAdapter(adapter);
        // The empty-data layout is shown by the adapter when the list has no items.
        adapter.setEmptyView(R.layout.item_nodata_tips, mPrlAppointmentList);
        adapter.setPlazaClickListener(new DynamicAdapter.OnPlazaClickListener() {
            @Override
            public void onPlazaClick(int id, int position) {
                // plazaId and selectedPosition are kept so that onActivityResult can reload or
                // remove this item after the detail screen returns; a position of -1 means no
                // valid row, so nothing opens.
                plazaId = id;
                selectedPosition = position;
                if (selectedPosition == -1) {
                    return;
                }
                // orderType is read again by requestDynamicList, which sends 1 when it is 3 and 0
                // otherwise.
                orderType = adapter.getData().get(selectedPosition).getPlazaInfo().getType();
                Intent intent = new Intent(activity, DynamicDetailActivity.class);
                intent.putExtra("plazaId", id);
                intent.putExtra("type", orderType);
                startActivityForResult(intent, 100);
            }
        });
        adapter.setItemChildClickListener(new DynamicAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int id, int childPosition, int position) {
                plazaId = id;
                selectedPosition = position;
                if (selectedPosition == -1) {
                    return;
                }
                if (listType == 0) {
                    Intent intent = new Intent(activity, DynamicListActivity.class);
                    // With more than 60 items, the list is treated as pages of ten and only items
                    // from the selected item's page onward are sent. For example, selectedPosition
                    // 67 gives pageIndex 6 and index 7, so items 60 to the end are sent, with
                    // position 7 and page 7.
                    if (adapter.getData().size() > 60) {
                        int pageIndex = selectedPosition / 10;
                        int index = selectedPosition % 10;

                        List<AppointmentInfo> data = adapter.getData();
                        intent.putExtra("dynamic_list_data", JSON.toJSONString(data.subList(pageIndex * 10, data.size())));
                        intent.putExtra("dynamic_position", index);
                        intent.putExtra("dynamic_page", pageIndex + 1);
                    } else {
                        // At 60 items or fewer, the whole list is sent with the absolute position
                        // and the current page.
                        intent.putExtra("dynamic_list_data", JSON.toJSONString(adapter.getData()));
                        intent.putExtra("dynamic_position", selectedPosition);
                        intent.putExtra("dynamic_page", page);
                    }
                    // The filter state is passed along so the list activity can keep loading the
                    // same query.
                    intent.putExtra("dynamic_more_data", hasMore);
                    intent.putExtra("dynamic_gender", filterType);
                    intent.putExtra("dynamic_city", city);
                    intent.putExtra("dynamic_type", listType);
                    startActivityForResult(intent, SELECT_POSITION);
                } else {
                    orderType = adapter.getData().get(selectedPosition).getPlazaInfo().getType();
                    Intent intent = new Intent(activity, DynamicDetailActivity.class);
                    intent.putExtra("plazaId", id);
                    intent.putExtra("type", orderType);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * 功能：添加滑动监听，播放可见项的视频
     */
    public final void setupListeners() {
        mPrlAppointmentList.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // playVideo appends the shared player to the row's fl_photo1 container, and here
                // it is looked for at child index 2. When that child is the player, the row
                // leaving the window releases playback and resets playingPosition. The player
                // stays attached until the next playVideo detaches it.
                FrameLayout flPhoto = view.findViewById(R.id.fl_photo1);
                if (flPhoto != null) {
                    if (flPhoto.getChildAt(2) != null) {
                        if (videoView == flPhoto.getChildAt(2)) {
                            releaseVideo();
                        }
                    }
                }
            }
        });
        mPrlAppointmentList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 在滑动停止时处理视频播放
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Visibility is checked only once scrolling stops, so videos are not started
                    // during a fling.
                    checkVisibleVideo(recyclerView);
                }
            }

            /**
             * 功能：判断可见项是否为视频，播放可见的视频
             */
            public final void checkVisibleVideo(RecyclerView recyclerView) {
                if (recyclerView == null) {
                    return;
                }
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);
                    if (view != null) {
                        // The cover container is read from the row's tag keyed by R.id.fl_photo1.
                        // The container's own tag holds the adapter position as an Integer, which
                        // is handed to playVideo.
                        FrameLayout flCover = (FrameLayout) view.getTag(R.id.fl_photo1);
                        if (flCover != null) {
                            Rect rect = new Rect();
                            flCover.getLocalVisibleRect(rect);
                            int viewHeight = flCover.getHeight();
                            // 仅播放完全可见的视频
                            if (rect.top == 0 && rect.bottom == viewHeight) {
                                playVideo((Integer) flCover.getTag());
                                break; // 只播放第一个可见的视频
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 功能：播放视频
     */
    public void playVideo(int position) {
        // Asking for the row that is already playing does nothing, so the video does not restart.
        if (playingPosition == position) {
            return;
        }
        // The player is detached first because an Android view that already has a parent cannot be
        // added to another one.
        removeFromParent(videoView);
        if (playingPosition != -1) {
            releaseVideo(); // 释放之前的视频
        }
        // Out-of-range positions return after the previous video has already been released.
        if (adapter.getData().isEmpty()) return;
        if (adapter.getData().size() <= position) return;
        AppointmentInfo currentItem = adapter.getData().get(position);
        // An item without a video URL starts nothing, and playingPosition stays -1 after the
        // release above.
        if (currentItem != null && !TextUtils.isEmpty(currentItem.getPlazaInfo().getVideo())) {
            videoView.setUrl(currentItem.getPlazaInfo().getVideo());
            // The view is null when that row is not currently laid out, and then nothing is
            // played.
            View view = layoutManager.findViewByPosition(position);
            if (view == null) return;
            FrameLayout flCover = (FrameLayout) view.getTag(R.id.fl_photo1);
            if (flCover == null) return;
            flCover.addView(videoView);
            videoView.start();
            playingPosition = position;
        }
    }

    /**
     * 功能：从布局中移除视频播放器
     */
    public final void removeFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    /**
     * 功能：释放视频播放资源
     */
    public final void releaseVideo() {
        // Only stops playback; the player stays attached to its container until removeFromParent
        // runs.
        videoView.release();
        playingPosition = -1;
    }

    /**
     * -1 means no row currently holds the player.
     */
    public int playingPosition = -1;

    @Override
    public void onStart() {
        // EventBus is registered only between onStart and onStop, so onRefreshData events arrive
        // only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 注册 EventBus
        }
        super.onStart();
        if (null != mBanner) {
            mBanner.start(); // 启动 Banner
        }
        if (null != adapter) {
            adapter.refreshCurrentUser();
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // 取消注册 EventBus
        }
        super.onStop();
        if (null != mBanner) {
            mBanner.stop(); // 停止 Banner
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made once in inflateView and frees the shared player.
        ListenerRegistry.getInstance().unregister(this);
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * Updated by onIdEvent; resumeVideo resumes only while this value is the appointment tab, so
     * onResume does not restart video behind another tab.
     */
    public int currentTabId = R.id.rb_appointment;
    @Override
    public void onIdEvent(int id) {
        currentTabId = id;
        if (id == R.id.rb_appointment) {
            resumeVideo();
        } else {
            pauseVideo();
        }
    }

    public final void pauseVideo() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    public final void resumeVideo() {
        if (currentTabId != R.id.rb_appointment) {
            return;
        }
        videoView.resume();
    }

    /**
     * 功能：结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 1 or 2 from any request reloads page 1. The branches below are independent,
        // so one result can trigger more than one action.
        if (resultCode == 1 || resultCode == 2) {
            onRefresh(); // 刷新数据
        }
        if (requestCode == 100) {
            // For a detail request, result 1080 removes the row at selectedPosition, and any other
            // result re-fetches that single item.
            if (resultCode == 1080) {
                // 删除项
                adapter.remove(selectedPosition);
            } else {
                requestDynamicList();
            }
        }
        // The list activity returns its current list, page and position. page is adopted even when
        // the list is empty or the index is out of range; only a usable list replaces the adapter
        // data and scrolls.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_POSITION) {
            String string = intent.getStringExtra("dynamic_data");
            List<AppointmentInfo> dynamicShow = new ArrayList<>();
            if (!TextUtils.isEmpty(string)) {
                dynamicShow = JSON.parseArray(string, AppointmentInfo.class);
            }
            page = intent.getIntExtra("dynamic_data_page", page);
            int index = intent.getIntExtra("dynamic_data_position", selectedPosition);
            if (dynamicShow.size() > 0 && index < dynamicShow.size()) {
                adapter.setNewData(dynamicShow);
                RecyclerView recyclerView = mPrlAppointmentList.getRecyclerView();
                scrollToItem(recyclerView, index); // 滚动到指定项
            }
        }
        // Only the per-user list reloads when the list activity returns 1080.
        if (resultCode == 1080 && requestCode == SELECT_POSITION) {
            if (listType == 1) {
                onRefresh();
            }
        }
        if ((requestCode == 373
                || requestCode == 108
                || requestCode == 100) && resultCode == Activity.RESULT_OK) {
            adapter.refreshCurrentUser();
        }
    }

    /**
     * Compares the target with the first and last attached children. Inside that range, it
     * smooth-scrolls by the target's top: for example, first visible 4 and position 6 give child
     * 2, and a top of 520 scrolls by 520px to the top edge. Outside that range, it jumps with
     * scrollToPosition.
     */
    public final void scrollToItem(RecyclerView recyclerView, int position) {
        int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstVisiblePosition) {
            // 选中项在可见范围上方，直接滚动到该位置
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            // 选中项在可见范围内，计算偏移量
            int topViewIndex = position - firstVisiblePosition;
            // 边界检查：确保索引在可见项范围内
            if (topViewIndex >= 0 && topViewIndex < recyclerView.getChildCount()) {
                View targetView = recyclerView.getChildAt(topViewIndex);
                int offset = targetView.getTop(); // 计算偏移量
                recyclerView.smoothScrollBy(0, offset); // 平滑滚动到该位置
            }
        } else {
            // 选中项在可见范围下方，直接滚动到该位置
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * 功能：加载轮播广告
     */
    public final void loadBanners() {
        // onRefresh calls this for every list type, so the check keeps banners to the appointment
        // feed.
        if (listType == 0) {
            Disposable disposable = ApiService.getInstance().fetchBanners()
                    .subscribe(new BannerCallback(this), new ErrorHandler("/n3/ivffcr/jbdz") {
                        @Override
                        public void showError(ForestException e) {
                            ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                        }
                    });
            disposables.add(disposable);
        }
    }

    public class BannerCallback implements Consumer<BannerListBean> {
        /**
         * The fragment is reached through a weak reference, and the callback does nothing once the
         * fragment has been collected.
         */
        public WeakReference<DynamicFragment> fragmentRef;

        public BannerCallback(DynamicFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(BannerListBean bannerListBean) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                DynamicFragment fragment = fragmentRef.get();
                // A null or empty banner list hides the banner view instead of showing an empty
                // carousel.
                if (bannerListBean != null && bannerListBean.bannerList != null && bannerListBean.bannerList.size() > 0) {
                    fragment.bannerList = bannerListBean.bannerList;
                    fragment.mBanner.setVisibility(View.VISIBLE);
                    fragment.mBanner.setDatas(bannerList);
                } else {
                    fragment.mBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onBannerClick(Object data, int position) {
        BannerListBean.BannerDataListBean dataBean = (BannerListBean.BannerDataListBean) data;
        // Only entries with isJump 1 react. jumpType "2" opens a home tab when the host is
        // MainActivity; every other jump type opens the URL in WebActivity.
        if (dataBean.isJump == 1) {
            if ("2".equals(dataBean.jumpType)) {
                if (activity instanceof MainActivity) {
                    CityForestObjectBean.HomeTabBean tabIndexBean = new CityForestObjectBean.HomeTabBean();
                    tabIndexBean.setInternal_url(dataBean.internalUrl);
                    tabIndexBean.setUrl(dataBean.jumpUrl);
                    tabIndexBean.setParam(dataBean.param);
                    ((MainActivity) activity).openHomeTab(tabIndexBean);
                }
            } else {
                WebActivity.start(activity, dataBean.jumpUrl);
            }
        }
    }

    /**
     * 功能：加载数据
     */
    public final void loadData(int page, int gender, String city) {
        // Stores the highest page ever requested under this key; the value only grows.
        if (page > KvStore.getInt("user_dynamic_scroll_page_index0", -1)) {
            KvStore.putInt("user_dynamic_scroll_page_index0", page);
        }

        // The requested page is captured so the error handler can tell whether page has moved on
        // since this request.
        final int requestedPage = page;
        Disposable disposable;
        Observable<List<AppointmentInfo>> observable;
        // Appointment responses go through handleAppointmentResult, which sets hasMore and
        // load-more. The user list is used as returned, and load-more for it is decided in
        // onAppointmentsLoaded.
        if (listType == 0) {
            observable = ApiService.getInstance()
                    .fetchAppointments(
                            page,
                            gender, city,
                            2,
                            0)
                    .map(bean -> handleAppointmentResult(bean));
        } else {
            observable = ApiService.getInstance().fetchUserList(page, (int) uid, 2);
        }

        disposable = observable
                .subscribe(new AppointmentCallback(this), new ErrorHandler("/n3/yjvmv/yjvmv-jbdz") {
                    @Override
                    public void showError(ForestException e) {
                        // A failed load-more steps page back so the next pull retries it: page 3
                        // failing sets page 2, and onLoadMore then asks for 3 again. Page 1 is
                        // never decremented, and nothing is rolled back if page has changed since
                        // the request.
                        if (requestedPage > 1 && DynamicFragment.this.page == requestedPage) {
                            DynamicFragment.this.page = requestedPage - 1;
                        }
                        ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                        // The refresh indicator is cleared after 1.5 seconds instead of
                        // immediately.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPrlAppointmentList.finishRefresh();
                            }
                        }, 1500);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 功能：加载动态详情
     */
    public final void requestDynamicList() {
        Disposable disposable = ApiService.getInstance()
                .fetchAppointmentInfo(plazaId, orderType == 3 ? 1 : 0)
                .subscribe(new AppointmentInfoCallback(this), new ErrorHandler("/n3/yjvmv/wczvbj") {
                    @Override
                    public void showError(ForestException e) {
                        ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 内部类：动态详情callback
     */
    public class AppointmentInfoCallback implements Consumer<AppointmentInfo> {
        public WeakReference<DynamicFragment> fragmentRef;

        public AppointmentInfoCallback(DynamicFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(AppointmentInfo dynamic) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                DynamicFragment fragment = fragmentRef.get();
                // The fetched item replaces the one at selectedPosition but takes over that row's
                // type (3, 1 or 2 from buildAppointmentList), and only that row is redrawn.
                if (dynamic != null && selectedPosition != -1) {
                    List<AppointmentInfo> lists = fragment.adapter.getData();
                    dynamic.setType(lists.get(fragment.selectedPosition).getType());
                    lists.set(fragment.selectedPosition, dynamic);
                    fragment.adapter.notifyItemChanged(selectedPosition); // 定向刷新
                }
            }
        }
    }

    /**
     * 功能：处理约会列表结果
     */
    private List<AppointmentInfo> handleAppointmentResult(AppointmentRespondBean supplierBean) throws Exception {
        // A next value of 0 means there are no more pages, so hasMore is cleared and pull-up
        // loading is switched off.
        if (supplierBean.getNext() == 0) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        mPrlAppointmentList.setPushRefreshEnable(supplierBean.getNext() != 0);
        return buildAppointmentList(supplierBean);
    }

    /**
     * 功能：构建约会列表
     */
    public final List<AppointmentInfo> buildAppointmentList(AppointmentRespondBean supplierBean) {
        // Uses the page field, not the request argument. Page 1 puts notices first (type 3), then
        // the user's own items (type 1), then regular items (type 2); later pages hold only
        // regular items. For example, 2 notices, 1 own item and 10 regular items give 13 rows
        // typed 3,3,1 and then ten 2s.
        List<AppointmentInfo> lists = new ArrayList<>();
        if (page == 1) {
            List<AppointmentInfo> noticeList = supplierBean.getNoticeList();
            if (supplierBean.getNoticeList() != null && supplierBean.getNoticeList().size() > 0) {
                for (AppointmentInfo appointment : noticeList) {
                    appointment.setType(3);
                }
                lists.addAll(noticeList);
            }
            List<AppointmentInfo> selfList = supplierBean.getSelfList();
            if (supplierBean.getSelfList() != null && supplierBean.getSelfList().size() > 0) {
                for (AppointmentInfo appointment : selfList) {
                    appointment.setType(1);
                }
                lists.addAll(selfList);
            }
        }

        List<AppointmentInfo> appointment = supplierBean.getList();
        if (appointment != null && appointment.size() > 0) {
            for (AppointmentInfo list : appointment) {
                list.setType(2);
            }
            lists.addAll(appointment);
        }
        return lists;
    }

    /**
     * 功能：约会列表回调
     */
    public static class AppointmentCallback implements Consumer<List<AppointmentInfo>> {
        /**
         * A static nested class, so only the weak reference ties the callback to the fragment.
         */
        public WeakReference<DynamicFragment> fragmentRef;

        public AppointmentCallback(DynamicFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(List<AppointmentInfo> appointmentInfoBean) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                DynamicFragment fragment = fragmentRef.get();
                fragment.onAppointmentsLoaded(appointmentInfoBean);
            }
        }
    }

    /**
     * 功能：显示筛选对话框
     */
    public void showFilterDialog() {
        // The dialog is created lazily, once; the current gender filter is preselected only at
        // creation.
        if (activity != null && filterDialog == null) {
            filterDialog = new PiazzaFilterDialog(activity);
            filterDialog.setListener(this);
            filterDialog.selectGender(filterType);
        }
        if (filterDialog != null) {
            filterDialog.show();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh reloads the banner and page 1 without moving the scroll position.
        resetPage();
        loadBanners();
        loadData(page, filterType, city);
    }

    /**
     * 功能：刷新数据
     */
    @Subscribe
    public void onRefreshData(AppointmentInfo appointmentInfo) {
        // The event argument is ignored. The list is scrolled to the top, the app bar is expanded,
        // and page 1 is reloaded.
        resetRefreshState();
        resetPage();
        loadData(page, filterType, city);
    }

    /**
     * 功能：复位刷新
     */
    public final void resetRefreshState() {
        mPrlAppointmentList.setRefreshing(true);
        mPrlAppointmentList.scrollToTop();
        // An app bar behavior offset of 0 means fully expanded, so the banner is shown again after
        // a refresh.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarBehavior.getTopAndBottomOffset() != 0) {
                appBarBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * 功能：重置页码
     */
    public final void resetPage() {
        page = 1;
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request; loadData's error handler steps it back on failure.
        page++;
        loadData(page, filterType, city);
    }

    @Override
    public void onConfirm(int type, String city) {
        filterType = type;
        this.city = city;
        // null is passed because onRefreshData does not read its argument.
        onRefreshData(null);
    }

    @Override
    public void onCancel() {
    }

    /**
     * 功能：处理约会列表数据成功后的UI更新（不含网络请求）
     */
    public void onAppointmentsLoaded(List<AppointmentInfo> lists) {
        // Page 1 replaces the data; later pages append only rows not already listed.
        if (page == 1) { // 首次加载或刷新
            adapter.setNewData(lists);
        } else { // 加载更多
            // 检查新数据中重复项
            removeDuplicates(adapter.getData(), lists);
            adapter.addData(lists);
        }
        // For the per-user list, load-more follows this batch after duplicates are removed, so an
        // all-duplicate batch switches load-more off. The appointment feed sets it in
        // handleAppointmentResult instead.
        if (listType == 1) {
            if (lists == null || lists.isEmpty()) { // 无新数据
                mPrlAppointmentList.setPushRefreshEnable(false);
            } else {// 有新数据
                mPrlAppointmentList.setPushRefreshEnable(true);
            }
        }
        // 结束刷新或加载更多
        mPrlAppointmentList.finishRefresh();
        if (page == 1) {
            // Posted so it runs after the new rows are laid out; playVideo needs
            // findViewByPosition to return a view.
            mPrlAppointmentList.getRecyclerView().post(this::playFirstVideo); // 延迟执行
        }
    }

    /**
     * 功能：移除重复的记录
     */
    public final void removeDuplicates(List<AppointmentInfo> existingData, List<AppointmentInfo> newData) {
        // Removes from newData, in place, every item whose plazaId matches an existing item; j
        // advances only when nothing was removed. For example, existing ids 5,6 and new ids 6,7
        // leave new as 7. The cost is existing size times new size.
        for (int i = 0; i < existingData.size(); i++) {
            for (int j = 0; j < newData.size(); ) {
                AppointmentInfo existingItem = existingData.get(i);
                AppointmentInfo newItem = newData.get(j);

                if (existingItem.getPlazaInfo().getPlazaId() == newItem.getPlazaInfo().getPlazaId()) {
                    newData.remove(j);
                } else {
                    j++;
                }
            }
        }
    }

    /**
     * 功能：播放第一个视频项
     */
    private void playFirstVideo() {
        // Position 0 on page 1 is the first notice or own item when the response has any.
        playVideo(0);
    }

}
