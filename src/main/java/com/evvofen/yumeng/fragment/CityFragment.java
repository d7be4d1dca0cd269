/*
 * Builds the home screen: a ViewPager of user-list pages with four custom tab labels, a filter
 * popup menu, a map dialog and a location banner. Tab sets come from cached JSON under "indexTab"
 * when present, or else from built-in defaults, and genderMode picks which set is used. Location
 * checks write the static locationErrorCode. That code decides whether the map icon and popup open
 * the map dialog or a permission dialog, and whether the failure banner shows. A location fix
 * becomes selectedCity, is reported to the server, and then a LocationBean is posted on EventBus.
 * Setup runs once per instance inside inflateView, in a fixed order, and many fields are static,
 * so their values are shared across instances and outlive any one of them.
 */
package com.evvofen.yumeng.fragment;

import app.util.KvStore;
import app.util.LocationUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.SearchActivity;
import com.evvofen.yumeng.activity.SplashActivity;
import com.evvofen.yumeng.adapter.CityVpUserlistAdapter;
import com.evvofen.yumeng.bean.GlobalBean;
import com.evvofen.yumeng.bean.HomeBannerBean;
import com.evvofen.yumeng.bean.InviteUrlBean;
import com.evvofen.yumeng.bean.LocationBean;
import com.evvofen.yumeng.bean.Province;
import com.evvofen.yumeng.bean.SearchStatusBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.WindowFocusChangedBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.HomeMenuPopup;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.MapDialog;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import listener.PermissionCallback;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;

import app.ui.VisitorDialog2;

import app.core.LocationHelper;
import app.core.PermissionRequester;
import app.core.PermissionType;

import app.api.ApiService;

import app.ui.callback.ClickThrottle;
import app.ui.callback.LocationCallback;
import app.ui.callback.ResultCallback;

import app.citydb.CityForestStore;

import analytics.Analytics;

import config.UserConfig;

import permission.PermissionUtils;

import helper.ActivityHelper;

/**
 * Implements LocationCallback so the LocationHelper created in requestLocationUpdate can deliver
 * fixes to onLocationChanged.
 */
public class CityFragment extends BaseFragment implements LocationCallback {

    /**
     * Created lazily on the first requestLocationUpdate call and stopped in onDestroy; it stays
     * null if location was never requested.
     */
    public LocationHelper locationHelper;
    /**
     * Static; it is "0" until the map dialog hands back a city, and then onCitySelected sets it to
     * "1". showLocationError overwrites ApiService.locationName only while it is still "0", so a
     * city the user picked keeps its name when location fails.
     */
    public static String selectedCityId = "0";
    /**
     * Holds the last result of checkLocationPermission, either LOCATION_AVAILABLE or
     * LOCATION_UNAVAILABLE. onWindowFocusChanged compares each new check against it and restarts
     * location only when the value flips.
     */
    public int locationPermissionState = LOCATION_AVAILABLE;
    /**
     * Static; written both by a GPS fix in onLocationChanged and by a city picked in the map
     * dialog, whichever comes last.
     */
    public static Province.City selectedCity;
    /**
     * Static; filled by InviteUrlCallback when the response type is 1. It is read each time the
     * map dialog is shown, so a URL that arrives late still reaches the dialog.
     */
    public static String inviteUrl = "";

    @BindView(R.id.tl_city_tabLayout)
    public TabLayout tlCityTabLayout;
    @BindView(R.id.vp_city_content)
    public ViewPagerFixed vpCityContent;
    @BindView(R.id.iv_search)
    public ImageView mIvSearch;
    @BindView(R.id.iv_map)
    public ImageView mIvMap;
    @BindView(R.id.iv_menu)
    public ImageView mIvMenu;
    @BindView(R.id.iv_list)
    public ImageView mIvList;
    @BindView(R.id.ll_location_fail)
    public LinearLayout mLlLocationFail;
    @BindView(R.id.tv_locationMsg)
    public TextView mTvLocationMsg;
    @BindView(R.id.ll_tab2)
    public View mLlTab2;
    @BindView(R.id.ll_tab3)
    public View mLlTab3;

    /**
     * Cached so the setup block in inflateView runs only once per fragment instance, even when the
     * view is requested again.
     */
    public View rootView;

    //首页Tab数据
    public List<BaseFragment> fragments;
    public List<String> tabTitles;

    //首页TabLayout数据
    @BindView(R.id.tv_citiy_tab0)
    public TextView tvCitiyTab0;
    @BindView(R.id.tv_citiy_tab1)
    public TextView tvCitiyTab1;
    @BindView(R.id.tv_citiy_tab2)
    public TextView tvCitiyTab2;
    @BindView(R.id.tv_citiy_tab3)
    public TextView tvCitiyTab3;
    @BindView(R.id.v_citiy_tab0)
    public View vCitiyTab0;
    @BindView(R.id.v_citiy_tab1)
    public View vCitiyTab1;
    @BindView(R.id.v_citiy_tab2)
    public View vCitiyTab2;
    @BindView(R.id.v_citiy_tab3)
    public View vCitiyTab3;

    /**
     * Created in initHomeMenu. The page listener and setupIndexTabs both call it, which is why
     * inflateView builds it before initContent.
     */
    public HomeMenuPopup homeMenuPopup;
    public VisitorDialog2 vipDialog;

    public MainDialog permissionDialog;
    public MapDialog mapDialog;

    /**
     * Static; initContent sets it to 1 when the stored user's gender is 0 and to 0 otherwise, and
     * it keeps its old value when no user record is found. With 0, initTabs uses getWoman() or the
     * first default set; with 1, it uses getMan() or the second default set.
     */
    public static int genderMode = 0;

    /**
     * Together with thirdTabVisited, this limits the verify dialog to one showing for page 1 and
     * one for page 2 per instance.
     */
    public boolean nearbyTabShown = false; //记录是否展示过Tab
    public VerifyDialog verifyDialog;
    /**
     * Makes onWindowFocusChanged ignore the first focus event that does not ask for a permission
     * check; only later events are compared against locationPermissionState.
     */
    public boolean firstFocus = true;

    public boolean thirdTabVisited = false;

    public UserInfo userInfo;

    public List<HomeBannerBean.HomeTabBean> homeTabs = new ArrayList<>();

    public Unbinder unbinder;


    /**
     * Two separate code sets: locationErrorCode takes LOCATION_OK, LOCATION_ERROR_PERMISSION or
     * LOCATION_ERROR_GPS, while checkLocationPermission returns LOCATION_AVAILABLE or
     * LOCATION_UNAVAILABLE.
     */
    private static final int LOCATION_OK = 0;//定位正常
    private static final int LOCATION_ERROR_PERMISSION = -1;//未允许定位权限
    private static final int LOCATION_ERROR_GPS = -2;//允许了定位权限，未打开GPS
    private static final int LOCATION_AVAILABLE = -3;//定位可用
    private static final int LOCATION_UNAVAILABLE = -4;//定位不可用
    /**
     * Static and starting at 0, which equals LOCATION_OK, so the map icon opens the map dialog
     * before any check has run.
     */
    public static int locationErrorCode = 0;

    /**
     * ViewPager positions of the tabs with server types 1, 10, 7, 5, 4 and 6; -1 marks a type
     * missing from the current tab set. updateTabStyles and scrollToTab compare positions against
     * these values.
     */
    public static int type1TabIndex;
    public static int type10TabIndex;
    public static int type7TabIndex;
    public static int type5TabIndex;
    public static int type4TabIndex;
    public static int type6TabIndex;

    /**
     * Set by updateTabStyles to a value from 1 to 5, chosen by genderMode and by which typed tab
     * is selected.
     */
    public int tabMode = 0;

    /**
     * Static flags; resetFlags sets all of them to false when a new instance builds its view.
     */
    public static boolean tabsInitialized = false;
    public static boolean locationChecked = false;
    public static boolean locationDialogShown = false;
    public static boolean permissionRequested = false;
    public static boolean settingsRequested = false;
    public static boolean verifyChecked = false;
    public static boolean pageChangeHandled = false;


    /**
     * Puts the string into the arguments Bundle under "ARG_IMAGE_RESOURCE".
     */
    public static CityFragment newInstance(String str) {
        CityFragment fragment = new CityFragment();
        Bundle args = new Bundle();
        args.putString("ARG_IMAGE_RESOURCE", str);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static nested class with a WeakReference, so a pending invite-URL request does not keep the
     * fragment alive. It writes inviteUrl only while the fragment is still reachable and only when
     * the response type is 1.
     */
    public static class InviteUrlCallback implements Consumer<InviteUrlBean> {
        public WeakReference<CityFragment> fragmentRef;

        public InviteUrlCallback(CityFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(InviteUrlBean bean) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                CityFragment outer = fragmentRef.get();
                if (bean.getType() == 1) {
                    inviteUrl = bean.getUrl();
                }
            }
        }
    }

    /**
     * Binds the view returned by the base class again and keeps the Unbinder, so onDestroyView can
     * release these bindings.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The body runs only while rootView is null. That keeps the EventBus registration to one per
     * instance, which matches the single unregister in onDestroy.
     */
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_city, null);
            ButterKnife.bind(this, rootView);
            // Reset because the field is static and may still hold "1" from an earlier instance.
            selectedCityId = "0";
            EventBus.getDefault().register(this);
            resetFlags();
            // Must come before initContent, because setupIndexTabs and the page listener call
            // homeMenuPopup.
            initHomeMenu();
            initContent();
            // Attached after initContent has built the adapter; initTabs styles page 0 directly
            // through updateTabStyles(0).
            setupPageListener();
            requestInviteUrl();

            Analytics.trackEvent("首页", 2201);
        }

        return rootView;
    }

    /**
     * 发起请求
     */
    public final void requestInviteUrl() {
        Disposable disposable = ApiService.getInstance().fetchInviteUrl()
                .subscribe(new InviteUrlCallback(this),
                        new ErrorHandler("/n3/edcr/duvrc-erj") {
                            @Override
                            public void showError(ForestException forestException) {
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * 重置各业务标志
     */
    public final void resetFlags() {
        locationChecked = false;
        tabsInitialized = false;
        locationDialogShown = false;
        permissionRequested = false;
        settingsRequested = false;
        verifyChecked = false;
        pageChangeHandled = false;
    }

    @Override
    public void initData() {
        Disposable disposable = ApiService.getInstance().fetchHomeBanner()
                .subscribe(new Consumer<HomeBannerBean>() {
                    @Override
                    public void accept(HomeBannerBean data) throws Exception {
                        setHomeTabs(data);
                    }
                }, new ErrorHandler("/n3/uklc/ivffcr") {
                    @Override
                    public void showError(ForestException e) {
                    }
                });
        disposables.add(disposable);

    }

    /**
     * 获取到最新首页Tab数据
     */
    private void setHomeTabs(HomeBannerBean data) throws Exception {
        if (data != null && data.homeTab != null && data.homeTab.size() > 0) {
            homeTabs = data.homeTab;
        }
    }

    /**
     * Stops location updates before unregistering from EventBus, so no fix is delivered after
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK) {
                userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
                if (mapDialog != null) {
                    mapDialog.setPendingState(-1);
                }
            }
        }
    }


    /**
     * A menu status of -1 is ignored; any other value refreshes the menu icon from the popup's
     * filter states.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchStatus(SearchStatusBean bean) {
        if (bean.getMenuStatus() != -1) {
            onLocationStateChanged(selectedCityId);
            updateMenuIcon();
        }
    }

    /**
     * Sticky, so it also receives the last event posted before this fragment registered.
     * isCheckPermission forces a check and a location start. Otherwise the first event is skipped,
     * and later ones restart location only on a change: for example, if the user grants permission
     * in system settings and returns, UNAVAILABLE becomes AVAILABLE and location restarts, while
     * an unchanged state does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWindowFocusChanged(WindowFocusChangedBean bean) {
        if (bean.isCheckPermission) {
            locationPermissionState = checkLocationPermission();
            requestLocationUpdate();
        } else {
            if (!firstFocus) {
                int newState = checkLocationPermission();
                if (locationPermissionState != newState) {
                    locationPermissionState = newState;
                    requestLocationUpdate();
                }
            }
            firstFocus = false;
        }
    }

    /**
     * Builds a City from the fix, storing the coordinates as strings (a latitude of 31.2 becomes
     * "31.2"). It overwrites selectedCity, including one the user picked, and then reports the
     * location to the server.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Province.City city = new Province.City();
        city.setAddress(amapLocation.getAddress());
        city.setName(amapLocation.getCity());
        city.setLatitude(String.valueOf(amapLocation.getLatitude()));
        city.setLongitude(String.valueOf(amapLocation.getLongitude()));
        selectedCity = city;
        requestLocation();
    }


    /**
     * Only onPageSelected acts; the scroll callbacks are empty.
     */
    public final void setupPageListener() {
        vpCityContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position); // 样式更新
                homeMenuPopup.updateCityVisibility(position);
                // Restyling and the popup update run first, so they happen even when a
                // verifyStatus of 3 stops the verify dialog.
                int verifyStatus = KvStore.getInt("verifyStatus", 0);
                if (verifyStatus == 3) return;

                // Page 1 and page 2 can each trigger the verify dialog once; the flag is set
                // before the dialog is shown, so if showVerifyDialog returns early the chance is
                // still used up.
                if (position == 1) {
                    if (!nearbyTabShown) {
                        nearbyTabShown = true;
                        showVerifyDialog();
                    }
                } else if (position == 2) {
                    if (!thirdTabVisited) {
                        thirdTabVisited = true;
                        showVerifyDialog();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Jumps to the type 6 tab in genderMode 1 and to the type 5 tab otherwise. The index is
     * checked against the page count before setCurrentItem is called.
     */
    public void scrollToTab() {
        if (vpCityContent == null || fragments == null) return;
        if (genderMode == 1) {
            if (type6TabIndex < fragments.size()) {
                vpCityContent.setCurrentItem(type6TabIndex, true);
            }
        } else {
            if (type5TabIndex < fragments.size()) {
                vpCityContent.setCurrentItem(type5TabIndex, true);
            }
        }
    }

    /**
     * Called by the map dialog's city callback. reportSelectedCity runs only when userInfo is
     * missing or isVip is not 1.
     */
    private void onCitySelected(Province.City city) {
        selectedCityId = "1";
        selectedCity = city;

        updateMenuIcon();
        onLocationStateChanged(selectedCityId);
        EventBus.getDefault().post(new LocationBean(true));
        if (userInfo == null || userInfo.getIsVip() != 1) {
            ApiService.getInstance().reportSelectedCity();
        }
    }

    /**
     * Shows the selected icon when any of the popup's VIP, online or distance states equals 1.
     */
    public final void updateMenuIcon() {
        if (HomeMenuPopup.vipState == 1 || HomeMenuPopup.onlineState == 1 || HomeMenuPopup.distanceState == 1) {
            mIvMenu.setImageResource(R.mipmap.icon_menu_selector);
        } else {
            mIvMenu.setImageResource(R.mipmap.icon_menu_normal);
        }
    }

    /**
     * The location item opens the map when locationErrorCode is LOCATION_OK and shows the
     * permission dialog otherwise. The three filter items post distanceState as a String event and
     * refresh the icon. The popup is dismissed for any id, including ones not matched here.
     */
    private void onPopupItemClick(View view) {
        switch (view.getId()) {
            case R.id.fl_location:
                if (locationErrorCode == LOCATION_OK) {
                    if (userInfo != null && userInfo.getIsVip() == 1) {
                        openMap();
                    } else {
                        openMap();
                    }
                } else {
                    showPermissionDialog();
                }
                break;
            case R.id.ll_distance:
            case R.id.fl_online:
            case R.id.fl_vip:
                EventBus.getDefault().post(String.valueOf(HomeMenuPopup.distanceState));
                updateMenuIcon();
                break;
        }
        homeMenuPopup.dismiss();
    }

    @OnClick({R.id.iv_search,
            R.id.iv_map,
            R.id.iv_menu,
            R.id.iv_list,
            R.id.tv_citiy_tab0,
            R.id.tv_citiy_tab1,
            R.id.tv_citiy_tab2,
            R.id.tv_citiy_tab3,
            R.id.ll_location_fail})
    public void onViewClicked(View view) {
        // Repeated clicks on the same view id are dropped by ClickThrottle.
        if (ClickThrottle.isThrottled(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_list://布局变更
                // Toggles the stored layout type between 0 and 1 and pushes it to each
                // CityVpFragment page before saving it. For example, a stored 0 becomes 1 and
                // shows the grid icon; a stored 1 becomes 0.
                int type = KvStore.getInt("homeListType", 0);
                if (type == 0) {
                    type = 1;
                    mIvList.setImageResource(R.mipmap.icon_home_grid);
                } else {
                    type = 0;
                    mIvList.setImageResource(R.mipmap.icon_home_linear);
                }
                for (BaseFragment fragment : fragments) {
                    if (fragment instanceof CityVpFragment) {
                        ((CityVpFragment) fragment).switchLayout(type);
                    }
                }
                KvStore.putInt("homeListType", type);
                break;
            case R.id.ll_location_fail://点击定位失败区域
                // A permission error asks for permission; any other code, including LOCATION_OK,
                // opens location settings with request code 2.
                if (locationErrorCode == LOCATION_ERROR_PERMISSION) {
                    requestLocationPermission();
                } else {
                    LocationUtils.openLocationSettings(this, 2);
                }
                break;
            case R.id.tv_citiy_tab0:
                // The analytics event depends on the tab's current label text, since the same
                // position can hold different tabs in different tab sets.
                if ("新人".equals(tvCitiyTab0.getText().toString())) {
                    Analytics.trackEvent("首页-新人", 2234);
                } else
                    Analytics.trackEvent("首页-附近", 2202);
                vpCityContent.setCurrentItem(0, true);
                break;
            case R.id.tv_citiy_tab1:
                if ("新人".equals(tvCitiyTab1.getText().toString())) {
                    Analytics.trackEvent("首页-新人", 2234);
                } else if (genderMode == 1) {
                    Analytics.trackEvent("首页-认证", 2211);
                } else {
                    Analytics.trackEvent("首页-会员", 2231);
                }
                vpCityContent.setCurrentItem(1, true);
                break;
            case R.id.tv_citiy_tab2:
                Analytics.trackEvent("首页-新人", 2234);
                vpCityContent.setCurrentItem(2, true);
                break;
            case R.id.tv_citiy_tab3:
                vpCityContent.setCurrentItem(3, true);
                break;
            case R.id.iv_search:
                // Visitors get the VIP tip, and the return skips the rest of the method.
                if (UserConfig.isVisitor) {
                    showVipTip();
                    return;
                }
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_map:
                if (locationErrorCode == LOCATION_OK) {
                    if (userInfo != null && userInfo.getIsVip() == 1) {
                        openMap();
                    } else {
                        openMap();
                    }
                } else {
                    showPermissionDialog();
                }
                break;
            case R.id.iv_menu:
                if (UserConfig.isVisitor) {
                    showVipTip();
                    return;
                }
                // Re-reads the user when none is loaded or isVip is 0, so the popup can see an
                // upgrade that happened since the last load.
                if (userInfo == null || userInfo.getIsVip() == 0) {
                    //重新读取用户信息
                    userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
                }
                homeMenuPopup.showAsDropDown(view);
                break;
            default:
                break;
        }
    }

    /**
     * Runs after permission is granted. With location services on, it starts updates, marks the
     * code as OK, reports at once and hides the banner; otherwise it records a GPS error and shows
     * the banner with the GPS message.
     */
    public final void refreshLocation() {
        if (LocationUtils.isLocationEnabled(activity)) {
            requestLocationUpdate();
            locationErrorCode = LOCATION_OK;
            requestLocation();
            mLlLocationFail.setVisibility(View.GONE);
        } else {
            mTvLocationMsg.setText(Html.fromHtml(App.getInstance().getString(R.string.home_city_location_gps_fail)));
            locationErrorCode = LOCATION_ERROR_GPS;
            mLlLocationFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses one helper across calls and calls startLocation on it each time.
     */
    public final void requestLocationUpdate() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
            locationHelper.setListener(this);
        }
        locationHelper.startLocation();
    }

    public final void initHomeMenu() {
        homeMenuPopup = new HomeMenuPopup(activity);
        homeMenuPopup.setClickListener(this::onPopupItemClick);
    }

    public final void openMap() {
        showMapDialog();
    }

    /**
     * The dialog is built once and reused, but the share URL is set again before each showing,
     * because inviteUrl may arrive after the first one.
     */
    public final void showMapDialog() {
        if (mapDialog == null) {
            mapDialog = new MapDialog();
            mapDialog.setParentFragment(this);
            mapDialog.setCityCallback(city -> {
                onCitySelected(city);
            });
        }
        mapDialog.setShareUrl(inviteUrl);
        mapDialog.show(getFragmentManager(), CityFragment.class.getSimpleName());
    }

    /**
     * Success and failure both end with a LocationBean(false) post, so subscribers are notified
     * either way.
     */
    public final void requestLocation() {
        Disposable subscribe = ApiService.getInstance().reportLocation()
                .subscribe(this::onReportLocationResult, new ErrorHandler("/n3/edcr/sucsp-jkgbf") {
                    @Override
                    public void showError(ForestException e) {
                        EventBus.getDefault().post(new LocationBean(false));
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * Inside MainActivity, the perfect-info dialog is shown on every success, and the verify check
     * dialog is shown only when the result is true and SplashActivity.launching is false.
     */
    private void onReportLocationResult(Boolean result) throws Exception {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showPerfectInfoDialog();
            if (result && !SplashActivity.launching) {
                ((MainActivity) activity).showCheckVerifyDialog();
            }
        }
        EventBus.getDefault().post(new LocationBean(false));
    }

    public final void onLocationStateChanged(String locationStatus) {
    }

    /**
     * Built once with the VIP tip text and reused for later taps.
     */
    public void showVipTip() {
        if (vipDialog == null) {
            vipDialog = new VisitorDialog2(activity, App.getInstance().getString(R.string.open_vip_tip));
        }
        vipDialog.show();
    }

    /**
     * 检查定位权限及GPS状态
     */
    public final int checkLocationPermission() {
        if (!PermissionUtils.fragmentHasPermissions(this, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            this.locationErrorCode = LOCATION_ERROR_PERMISSION;
            showLocationError(App.getInstance().getString(R.string.home_city_location_fail));
            return LOCATION_UNAVAILABLE;
        } else {
            if (LocationUtils.isLocationEnabled(activity)) {
                this.locationErrorCode = LOCATION_OK;
                if (mLlLocationFail != null) mLlLocationFail.setVisibility(View.GONE); // 空检查
                return LOCATION_AVAILABLE;
            } else {
                this.locationErrorCode = LOCATION_ERROR_GPS;
                showLocationError(App.getInstance().getString(R.string.home_city_location_gps_fail));
                return LOCATION_UNAVAILABLE;
            }
        }
    }

    // 显示定位错误信息
    public final void showLocationError(String msg) {
        if (selectedCityId.equals("0")) {
            ApiService.locationName = App.getInstance().getString(R.string.unknown);
        }

        if (mTvLocationMsg != null) {
            mTvLocationMsg.setText(Html.fromHtml(msg));
        }

        if (mLlLocationFail != null) {
            mLlLocationFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built once. The confirm action reads locationErrorCode when clicked, not when the dialog is
     * built, so it asks for permission or opens settings based on the latest check.
     */
    public final void showPermissionDialog() {
        if (null == permissionDialog) {
            permissionDialog = new MainDialog(activity);
            permissionDialog.showTitle(App.getInstance().getString(R.string.apply_permission));
            permissionDialog.showContent(App.getInstance().getString(R.string.apply_permission_tip));
            permissionDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int buttonCount) {
                    if (locationErrorCode == LOCATION_ERROR_PERMISSION) {
                        requestPermissionFor(CityFragment.this);
                    } else {
                        LocationUtils.openLocationSettings(CityFragment.this, 2);
                    }
                }

                @Override
                public void cancel() {
                }
            });
        }
        permissionDialog.show();
    }

    /**
     * Static helper that forwards to requestLocationPermission on the given fragment.
     */
    public static void requestPermissionFor(CityFragment fragment) {
        fragment.requestLocationPermission();
    }

    /**
     * Does nothing when the activity is destroyed. When permission is granted, the grant is logged
     * and location is refreshed. When it is denied and some of the denied permissions are still
     * not granted, a settings dialog is shown; its confirm button opens app permission settings
     * with request code 1. The settings dialog is held by the callback object, so it is built once
     * per request.
     */
    public final void requestLocationPermission() {
        if (!ActivityHelper.isActivityDestroyed(activity)) {
            PermissionRequester.getInstance().requestPermission(activity, CityFragment.class.getName(), new PermissionCallback() {
                private PermissionSettingDialog settingDialog;

                @Override
                public void onGranted(List<String> permissionsGranted, boolean all) {
                    Analytics.trackEvent("同意设备定位权限", 1203);
                    refreshLocationFor(CityFragment.this);
                }

                @Override
                public void onDenied(List<String> permissionDenied, boolean neverAskAgain) {
                    if (PermissionUtils.activityAnyNotGrantedList(activity, permissionDenied)) {
                        if (settingDialog == null) {
                            settingDialog = new PermissionSettingDialog(activity);
                            settingDialog.setContentText(getString(R.string.permission_setting_location_tip));
                            settingDialog.setListener(new ResultCallback() {
                                @Override
                                public void onItemSelected(int buttonCount) {
                                    PermissionUtils.fromActivity(activity).runtime().setting().start(1);
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        }
                        settingDialog.show();
                    }
                }
            }, PermissionType.LOCATION);
        }
    }


    /**
     * 未认证时显示认证弹窗
     */
    public final void showVerifyDialog() {
        if (userInfo == null) return;
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showPerfectInfoDialog();
        }
        if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() != 2) {
            verifyDialog = new VerifyDialog(this, 0);
            verifyDialog.show();
        }
    }

    /**
     * Loads the user by the stored "uid" to set Analytics.vipStatus and genderMode before initTabs
     * reads genderMode. An offscreen limit of 4 keeps up to four pages alive on each side of the
     * current one, which covers every page when there are at most four tabs.
     */
    public final void initContent() {
        KvStore.getInt("homeListType", 0);
        long userId = KvStore.getLong("uid", 0L);
        userInfo = CityForestStore.getInstance().findUserInfo(userId);

        if (userInfo != null) {
            Analytics.vipStatus = userInfo.getIsVip();


            if (userInfo.getGender() == 0) {
                genderMode = 1;
            } else {
                genderMode = 0;
            }
        }
        vpCityContent.setOffscreenPageLimit(4);
        initTabs();
        // Relies on initTabs having produced at least one tab.
        TabLayout.Tab tab = tlCityTabLayout.getTabAt(0);
        tab.select();
        // The search icon shows only when "isShowSSearch" is stored as a non-zero value.
        mIvSearch.setVisibility(KvStore.getInt("isShowSSearch", 0) == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets tabMode and the map icon from genderMode, shows or hides the menu icon, copies up to
     * four titles into the custom labels, and then styles the selected label. For example, with
     * the first default set (genderMode 0), position 1 is the type 10 tab, so tabMode becomes 3
     * and the menu is hidden.
     */
    public final void updateTabStyles(int position) {
        if (genderMode == 1) {
            mIvMap.setVisibility(View.VISIBLE);
            if (position == type7TabIndex) {
                tabMode = 1;
            } else {
                tabMode = 2;
            }
        } else {
            mIvMap.setVisibility(View.GONE);
            if (position == type10TabIndex) {
                tabMode = 3;
            } else if (position == type5TabIndex) {
                tabMode = 4;
            } else {
                tabMode = 5;
            }
        }

        // The menu icon shows only on tabs of type 1, 7, 5 or 4. It is hidden on type 10 and on
        // every other tab. initTabs assigns these indices in both default tab sets, as
        // setupIndexTabs does for server tabs.
        if (type1TabIndex == position || type7TabIndex == position || type5TabIndex == position || type4TabIndex == position || type10TabIndex == position) {
            if (type10TabIndex == position) {
                mIvMenu.setVisibility(View.GONE);
            } else {
                mIvMenu.setVisibility(View.VISIBLE);
            }
        } else {
            mIvMenu.setVisibility(View.GONE);
        }


        // Titles are copied on every call, so the labels follow whatever tabTitles the last
        // initTabs built; labels beyond the list size keep their old text.
        if (tabTitles != null && !tabTitles.isEmpty()) {
            tvCitiyTab0.setText(tabTitles.get(0));
            if (tabTitles.size() > 1) {
                tvCitiyTab1.setText(tabTitles.get(1));
            }
            if (tabTitles.size() > 2) {
                tvCitiyTab2.setText(tabTitles.get(2));
            }

            if (tabTitles.size() > 3) {
                tvCitiyTab3.setText(tabTitles.get(3));
            }
        }


        // The selected label gets 18sp bold in the accent color with its underline view visible;
        // the others get 15sp normal in grey with the underline gone. A position above 3 matches
        // no case and changes no label style.
        switch (position) {
            case 0:
                tvCitiyTab0.setTextSize(18);
                tvCitiyTab0.setTextColor(ContextCompat.getColor(activity, R.color.color_44E1CF));
                tvCitiyTab0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                vCitiyTab0.setVisibility(View.VISIBLE);

                tvCitiyTab1.setTextSize(15);
                tvCitiyTab1.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab1.setVisibility(View.GONE);

                tvCitiyTab2.setTextSize(15);
                tvCitiyTab2.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab2.setVisibility(View.GONE);

                tvCitiyTab3.setTextSize(15);
                tvCitiyTab3.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab3.setVisibility(View.GONE);
                break;
            case 1:
                tvCitiyTab0.setTextSize(15);
                tvCitiyTab0.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab0.setVisibility(View.GONE);

                tvCitiyTab1.setTextSize(18);
                tvCitiyTab1.setTextColor(ContextCompat.getColor(activity, R.color.color_44E1CF));
                tvCitiyTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                vCitiyTab1.setVisibility(View.VISIBLE);

                tvCitiyTab2.setTextSize(15);
                tvCitiyTab2.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab2.setVisibility(View.GONE);

                tvCitiyTab3.setTextSize(15);
                tvCitiyTab3.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab3.setVisibility(View.GONE);
                break;
            case 2:
                tvCitiyTab0.setTextSize(15);
                tvCitiyTab0.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab0.setVisibility(View.GONE);

                tvCitiyTab1.setTextSize(15);
                tvCitiyTab1.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab1.setVisibility(View.GONE);

                tvCitiyTab2.setTextSize(18);
                tvCitiyTab2.setTextColor(ContextCompat.getColor(activity, R.color.color_44E1CF));
                tvCitiyTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                vCitiyTab2.setVisibility(View.VISIBLE);

                tvCitiyTab3.setTextSize(15);
                tvCitiyTab3.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab3.setVisibility(View.GONE);
                break;
            case 3:
                tvCitiyTab0.setTextSize(15);
                tvCitiyTab0.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab0.setVisibility(View.GONE);

                tvCitiyTab1.setTextSize(15);
                tvCitiyTab1.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab1.setVisibility(View.GONE);

                tvCitiyTab2.setTextSize(15);
                tvCitiyTab2.setTextColor(ContextCompat.getColor(activity, R.color.color_AFAFB2));
                tvCitiyTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab2.setVisibility(View.GONE);

                tvCitiyTab3.setTextSize(18);
                tvCitiyTab3.setTextColor(ContextCompat.getColor(activity, R.color.color_44E1CF));
                tvCitiyTab3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                vCitiyTab3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Clears the pages, titles and tabs, then builds either a default tab set or the server set
     * from the cached "indexTab" JSON. An empty string means no cache, and the defaults are used.
     */
    public final void initTabs() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tlCityTabLayout.removeAllTabs();

        String json = KvStore.getString("indexTab", "");
        GlobalBean.IndexTabBean indexTabBean = null;
        if (!TextUtils.isEmpty(json)) {
            indexTabBean = JSON.parseObject(json, GlobalBean.IndexTabBean.class);
        }

        if (genderMode == 0) {
            if (null == indexTabBean) {
                mLlTab2.setVisibility(View.VISIBLE);

                tabTitles.add(App.getInstance().getString(R.string.home_tab_active));
                tabTitles.add(App.getInstance().getString(R.string.home_tab_nearby));
                tabTitles.add(App.getInstance().getString(R.string.home_tab_newer));
                // 使用新建的Tab创建
                tlCityTabLayout.addTab(tlCityTabLayout.newTab());
                tlCityTabLayout.addTab(tlCityTabLayout.newTab());

                // 使用新Fragment创建
                CityVpFragment fragment1 = CityVpFragment.newInstance(1, 0, true);
                CityVpFragment fragment2 = CityVpFragment.newInstance(10, 1, false);
                CityVpFragment fragment3 = CityVpFragment.newInstance(5, 2, false);
                type1TabIndex = 0;
                type10TabIndex = 1;
                type5TabIndex = 2;
                type7TabIndex = -1;
                type4TabIndex = -1;


                fragments.add(fragment1);
                fragments.add(fragment2);
                fragments.add(fragment3);
            } else {
                List<GlobalBean.IndexTabBean.IndexBean> data = indexTabBean.getWoman();
                setupIndexTabs(data);
            }
        } else {
            if (null == indexTabBean) {
                mLlTab2.setVisibility(View.VISIBLE);

                tabTitles.add(App.getInstance().getString(R.string.home_tab_nearby));
                tabTitles.add(App.getInstance().getString(R.string.home_tab_active));
                tabTitles.add(App.getInstance().getString(R.string.home_tab_newer));


                tlCityTabLayout.addTab(tlCityTabLayout.newTab());
                tlCityTabLayout.addTab(tlCityTabLayout.newTab());
                tlCityTabLayout.addTab(tlCityTabLayout.newTab());

                CityVpFragment fragment1 = CityVpFragment.newInstance(7, 0, true);
                CityVpFragment fragment2 = CityVpFragment.newInstance(1, 1, false);
                CityVpFragment fragment3 = CityVpFragment.newInstance(6, 2, false);
                type7TabIndex = 0;
                type6TabIndex = 2;
                type1TabIndex = -1;
                type10TabIndex = -1;
                type5TabIndex = -1;
                type4TabIndex = -1;

                fragments.add(fragment1);
                fragments.add(fragment2);
                fragments.add(fragment3);
            } else {
                List<GlobalBean.IndexTabBean.IndexBean> data = indexTabBean.getMan();
                setupIndexTabs(data);
            }
        }

        // The adapter takes the titles and the fragments in matching order, so position i pairs
        // tabTitles.get(i) with fragments.get(i).
        vpCityContent.setAdapter(new CityVpUserlistAdapter(getChildFragmentManager(), tabTitles, fragments));
        tlCityTabLayout.setupWithViewPager(vpCityContent);
        // Styles page 0 directly, because the page listener only fires on later page changes.
        updateTabStyles(0);
    }

    /**
     * Resets the typed indices to -1 (type6TabIndex is not reset) and shows the extra tab
     * containers for three or more and for four or more items. Then, for each item, it records
     * positions by type, appends its title and creates its page. With a duplicate type, the last
     * position wins.
     */
    public final void setupIndexTabs(List<GlobalBean.IndexTabBean.IndexBean> data) {
        type1TabIndex = -1;
        type10TabIndex = -1;
        type7TabIndex = -1;
        type5TabIndex = -1;
        type4TabIndex = -1;

        if (data.size() >= 3) {
            mLlTab2.setVisibility(View.VISIBLE);
        }

        if (data.size() >= 4) {
            mLlTab3.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < data.size(); i++) {
            GlobalBean.IndexTabBean.IndexBean item = data.get(i);
            if (genderMode == 1) {
                if (item.getType() == 7) {
                    type7TabIndex = i;

                    // The loop may set the menu icon's visibility several times, but
                    // updateTabStyles(0) at the end of initTabs sets its final state.
                    mIvMenu.setVisibility(type7TabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
                } else if (item.getType() == 6) {
                    type6TabIndex = i;
                }
            } else {
                // Example list of types [5, 1, 10]: type5TabIndex becomes 0, the popup is updated
                // for position 0 and the menu is made visible; then type1TabIndex becomes 1, and
                // type10TabIndex becomes 2, which sets the menu to INVISIBLE until
                // updateTabStyles(0) runs.
                if (item.getType() == 1) {
                    type1TabIndex = i;
                    if (type1TabIndex == 0) {
                        homeMenuPopup.updateCityVisibility(type1TabIndex);
                    }
                } else if (item.getType() == 4) {
                    type4TabIndex = i;
                    if (type4TabIndex == 0) {
                        homeMenuPopup.updateCityVisibility(type4TabIndex);
                    }
                    mIvMenu.setVisibility(type4TabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
                } else if (item.getType() == 5) {
                    type5TabIndex = i;
                    if (type5TabIndex == 0) {
                        homeMenuPopup.updateCityVisibility(type5TabIndex);
                    }
                    mIvMenu.setVisibility(type5TabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
                } else if (item.getType() == 10) {
                    type10TabIndex = i;
                    if (type10TabIndex == 0) {
                        homeMenuPopup.updateCityVisibility(type10TabIndex);
                    }
                    mIvMenu.setVisibility(type10TabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }

            // A title and a page are added for any item, including types not matched above, so
            // unknown types still get a tab.
            tabTitles.add(item.getTabName());
            CityVpFragment fragment1 = CityVpFragment.newInstance(item.getType(), i, i == 0);
            fragments.add(fragment1);
        }
    }


    /**
     * Static accessor for the page-1 verify flag.
     */
    public static boolean isNearbyVisited(CityFragment fragment) {
        return fragment.nearbyTabShown;
    }

    /**
     * Sets the page-1 verify flag and returns the value written.
     */
    public static boolean setNearbyVisited(CityFragment fragment, boolean b) {
        fragment.nearbyTabShown = b;
        return b;
    }

    /**
     * Static accessor for the page-2 verify flag.
     */
    public static boolean isThirdTabVisited(CityFragment fragment) {
        return fragment.thirdTabVisited;
    }

    /**
     * Sets the page-2 verify flag and returns the value written.
     */
    public static boolean setThirdTabVisited(CityFragment fragment, boolean thirdTabVisited) {
        fragment.thirdTabVisited = thirdTabVisited;
        return thirdTabVisited;
    }


    /**
     * Returns the popup built in initHomeMenu; it is null before inflateView has run.
     */
    public static HomeMenuPopup getHomeMenuPopup(CityFragment fragment) {
        return fragment.homeMenuPopup;
    }

    /**
     * Static helper that forwards to showVerifyDialog.
     */
    public static void showVerifyFor(CityFragment fragment) {
        fragment.showVerifyDialog();
    }

    /**
     * Static helper that restyles the tab bar for the given position.
     */
    public static void applyTabStyle(CityFragment fragment, int position) {
        fragment.updateTabStyles(position);
    }

    /**
     * Static helper used by the permission-granted callback to refresh location.
     */
    public static void refreshLocationFor(CityFragment fragment) {
        fragment.refreshLocation();
    }
}
