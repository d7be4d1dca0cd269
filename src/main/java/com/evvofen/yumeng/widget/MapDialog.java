/*
 * Runs a bottom-sheet dialog for choosing a place on a map. The user pans the map or searches for
 * it, and the map centre is reverse-geocoded into an address and a city. When a camera move
 * finishes, reverseGeocode stores latitude and longitude and queries GeocodeSearch, and
 * onRegeocodeSearched then fills cityName, address and the address label. Typed text is debounced
 * through handler and searchRunnable into Inputtips suggestions shown in the RecyclerView. Confirm
 * fetches limits from ApiService, and checkUnlockLimit then either hands the city to cityCallback
 * and closes, or opens a trial-over, VIP or pay dialog; a paid unlock also returns the city.
 */
package com.evvofen.yumeng.widget;

import app.util.CoordinateConverter;
import app.util.DisplayUtils;
import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.NewShareActivity;
import com.evvofen.yumeng.activity.WebActivity;
import com.evvofen.yumeng.adapter.MapSearchAdapter;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.Province;
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.BaseDialogFragment;
import com.evvofen.yumeng.fragment.BaseFragment;
import com.evvofen.yumeng.fragment.CityFragment;

import app.api.ApiService;
import app.citydb.CityForestStore;
import app.core.LocationHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.pay.PayManager;
import app.ui.callback.ResultCallback;
import app.ui.callback.SimpleTextWatcher;

import io.reactivex.functions.Consumer;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the camera, geocode and input-tip listener, so all three asynchronous
 * results arrive on this instance and share its fields.
 */
public class MapDialog extends BaseDialogFragment implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
    @BindView(R.id.map)
    public TextureMapView mMapView;
    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    /**
     * Only when non-empty does the VIP dialog, in gender mode 0, offer a share button that opens
     * this URL in WebActivity.
     */
    public String shareUrl;
    public LocationHelper locationHelper;
    public CityCallback cityCallback;
    /**
     * Starts empty and is filled by the last location fix, a fresh fix or reverse geocoding. It is
     * the city hint for tips, the favorite request and the order key, and it gets a "市" suffix
     * when handed out.
     */
    public String cityName = "";

    /**
     * Set only by reverseGeocode after a camera move finishes, so both are zero until the first
     * move completes.
     */
    public double longitude;
    public double latitude;
    public String address = "";
    public UserInfo userInfo;
    /**
     * Overwritten by bean.count in loadFavorite. In checkUnlockLimit a non-zero value closes with
     * the city, zero gates behind dialogs, and a VIP within range sets it to -1.
     */
    public int pendingState;
    public CompositeDisposable requestQueue;
    public BaseFragment parentFragment;
    public MainThreeDialog shareDialog;
    public PayDialog payDialog;
    public MainTwoDialog vipDialog;
    public Handler handler = new Handler();
    /**
     * Compared with the CoordinateConverter.distanceMeters result; the default holds until
     * loadFavorite replaces it with the server value.
     */
    public int distanceLimit = 20000;
    public String promptText = "";
    /**
     * Server-provided: coinUnlock 1 adds the coin button to both gating dialogs, and unlockPrice
     * is both the coin label and the order amount.
     */
    public int coinUnlock = 0;
    public int unlockPrice = 990;

    public MapSearchAdapter searchAdapter;
    public AMap aMap;
    public GeocodeSearch geocodeSearch;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_map;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setPendingState(int pendingState) {
        this.pendingState = pendingState;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The map view needs onCreate with the saved state before getMap; its lifecycle is also
        // forwarded in onResume, onPause and onDestroyView.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        //隐藏缩放控件
        uiSettings.setZoomControlsEnabled(false);
        //禁止手动旋转功能
        uiSettings.setRotateGesturesEnabled(false);

        // If construction throws, geocodeSearch stays null, reverseGeocode skips the query, and
        // the address label never updates.
        try {
            geocodeSearch = new GeocodeSearch(activity);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        Window dialogWindow = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true); // 点击外部时关闭Dialog
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.main_menu_anim_style); // 添加动画
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            // Leaves a strip above the sheet; for example, a 2000 px screen at density 3 gives
            // 2000 - 210 = 1790 px.
            lp.height = DisplayUtils.getScreenHeight() - DisplayUtils.dp2px(70.0F);
        }

        // A selected city with id "1" wins. Otherwise the last known fix is used, or a fresh
        // location request starts when there is none. parseDouble throws if the stored coordinates
        // are not numeric.
        if ("1".equals(CityFragment.selectedCityId) && null != CityFragment.selectedCity) {
            moveCameraTo(Double.parseDouble(CityFragment.selectedCity.getLatitude()), Double.parseDouble(CityFragment.selectedCity.getLongitude()));
        } else {
            AMapLocation aMapLocation = new LocationHelper().getLastLocation();
            if (null == aMapLocation) {
                startLocation();
            } else {
                if (!TextUtils.isEmpty(aMapLocation.getCity()))
                    cityName = aMapLocation.getCity();
                // latitude and longitude are not set here; they are set only when
                // onCameraChangeFinish runs reverseGeocode.
                moveCameraTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }
        // Created before loadFavorite or showPayDialog can run, since both hand it their
        // subscriptions.
        requestQueue = new CompositeDisposable();
        // Looked up by the uid stored under "uid", defaulting to 0; checkUnlockLimit reads its VIP
        // flag.
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));

        mRvContent.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new MapSearchAdapter();
        mRvContent.setAdapter(searchAdapter);
    }

    @Override
    public void initListener() {
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-blank change cancels the pending search and reposts it 500 ms later, so
                // only the last keystroke of a burst queries. Clearing the field hides the list
                // instead.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    handler.removeCallbacks(searchRunnable);
                    handler.postDelayed(searchRunnable, 500);
                } else {
                    //隐藏搜索列表
                    showSearchResults(true);
                }
            }
        });
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            //根据经纬度移动地图
            Tip tip = searchAdapter.getData().get(position);
            moveCameraTo(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
            //隐藏搜索列表
            showSearchResults(true);
            //隐藏软键盘
            hideKeyboard(mEtSearch);
        });
        // The IME search action queries at once with trimmed text, without waiting for the
        // debounce. Returning true consumes the action; other actions pass through.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchTips(content);
                }
                hideKeyboard(mEtSearch);
                return true;
            }
            return false;
        });
    }

    /**
     * 隐藏软键盘
     */
    public final void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * A single stored Runnable is needed so removeCallbacks matches the one that was posted.
     */
    public Runnable searchRunnable = this::runSearch;

    private void runSearch() {
        // Sends the raw field text, untrimmed, unlike the editor-action path.
        searchTips(mEtSearch.getText().toString());
    }

    public void searchTips(String tip) {
        // Passes the current cityName as the city hint, so results follow whatever the last fix or
        // geocode set.
        InputtipsQuery inputQuery = new InputtipsQuery(tip, cityName);
        Inputtips inputTips = new Inputtips(activity, inputQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int i) {
        // A response that arrives after the field was cleared is dropped, so the list does not
        // reopen over an empty search.
        if (TextUtils.isEmpty(mEtSearch.getText().toString()))
            return;
        if (tipList != null && !tipList.isEmpty()) {
            //循环判断数据是否包含了坐标,假如不包含,将会在点击的时候闪退
            List<Tip> tips = new ArrayList<>();
            // For example, 5 tips with 2 lacking a point leave 3 in the adapter. If all 5 lack a
            // point, the list still opens, empty.
            for (Tip tip : tipList) {
                if (null != tip.getPoint()) {
                    tips.add(tip);
                }
            }
            searchAdapter.setNewData(tips);
            showSearchResults(false);
        } else {
            showSearchResults(true);
        }

    }

    public final void loadFavorite() {
        // On success the five limit fields are replaced and checkUnlockLimit decides the outcome.
        // On error only a toast shows and the dialog stays open.
        Disposable disposable = ApiService.getInstance().fetchSearchFavorite(cityName)
                .subscribe(new Consumer<FavoriteBean>() {
                    @Override
                    public void accept(FavoriteBean bean) throws Exception {
                        pendingState = bean.count;
                        distanceLimit = bean.distance;
                        promptText = bean.content;
                        coinUnlock = bean.coinUnlock;
                        unlockPrice = bean.unlockPrice;
                        checkUnlockLimit();
                    }
                }, new ErrorHandler("/n3/uklc/gcz-jksvzbkf-dcvrsu-ykacr") {
                    @Override
                    public void showError(ForestException e) {
                        ToastHelper.showShortToast(activity, "请求错误，请重试！");
                    }
                });
        // Tracked so onDestroyView can dispose it if the dialog closes mid-request.
        requestQueue.add(disposable);
    }

    /**
     * @param isClean true 时隐藏搜索结果列表
     */
    public final void showSearchResults(boolean isClean) {
        if (isClean) {
            mRvContent.setVisibility(View.GONE);
            mEtSearch.setBackgroundResource(R.drawable.shape_map_search_bg);
        } else {
            mRvContent.setVisibility(View.VISIBLE);
            mEtSearch.setBackgroundResource(R.drawable.shape_map_search_result_bg);
        }
    }

    public final void checkUnlockLimit() {
        // ApiService.lat and lng are strings parsed here; a non-numeric value throws before any
        // dialog opens.
        double distance = CoordinateConverter.distanceMeters(Double.parseDouble(ApiService.lat), Double.parseDouble(ApiService.lng), longitude, latitude);
        // A non-zero pendingState always finishes with the city. With zero: beyond the limit, VIPs
        // see trial-over and others the VIP dialog; within the limit, VIPs finish and others see
        // the VIP dialog. For example, 25000 > 20000 with pendingState 0 and VIP leads to
        // trial-over.
        if (distance > distanceLimit) {  //超出距离限制
            if (pendingState == 0) {
                if (userInfo.getIsVip() == 1)
                    showTrialOverDialog();
                else
                    showVipDialog();
            } else {
                finishWithCity();
            }
        } else {
            if (pendingState == 0) {
                if (userInfo.getIsVip() == 1) {
                    pendingState = -1;
                    finishWithCity();
                } else
                    showVipDialog();
            } else {
                finishWithCity();
            }
        }
    }

    public final void showTrialOverDialog() {
        // Built once and reused, so its text and coin button reflect promptText and coinUnlock as
        // they were on the first build.
        if (null == vipDialog) {
            vipDialog = new MainTwoDialog(activity);
            vipDialog.setTitle("体验次数已用完");
            vipDialog.setContent(TextUtils.isEmpty(promptText) ? activity.getString(R.string.map_search_tip) : promptText);
            if (coinUnlock == 1) {
                vipDialog.setConfirmText("直接切换（" + unlockPrice + "金币）");
                vipDialog.setConfirmBackground(R.drawable.selector_btn_ripple_orange_round);
                vipDialog.setConfirmTextColor(R.color.black);
                vipDialog.setConfirm2Background(R.drawable.shape_share_bt_bg);
                vipDialog.setConfirm2TextColor(R.color.color_CEAA61);
            }
            vipDialog.setConfirm2Text("关闭");
            vipDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int integer) {
                    // Index 0 is the coin unlock and opens the pay dialog; any other index just
                    // closes.
                    if (integer == 0) {
                        showPayDialog();
                    } else {
                        if (null != vipDialog)
                            vipDialog.dismiss();
                    }

                }

                @Override
                public void cancel() {

                }
            });
        }
        vipDialog.show();
    }

    /**
     * 引导开通会员弹窗
     */
    public final void showVipDialog() {
        if (null == shareDialog) {
            shareDialog = new MainThreeDialog(activity);
            shareDialog.showTitle(App.getInstance().getString(R.string.test_count_over));
            shareDialog.showContent(App.getInstance().getString(R.string.vip_not_limit));
            shareDialog.setConfirm2Text(App.getInstance().getString(R.string.open_vip_right_now));
            shareDialog.hideConfirm();
            // The KvStore share-to-circle setting takes precedence. Otherwise a non-empty shareUrl
            // enables the share button; else the confirm button stays hidden from hideConfirm.
            if (CityFragment.genderMode == 0 && KvStore.getBoolean("is_need_share_friend_circle", false)) {
                shareDialog.setConfirmText(KvStore.getString("share_friend_circle_txt", activity.getString(R.string.share_circle_get_vip)));
                shareDialog.setConfirmBackground(R.drawable.selector_btn_ripple_orange_round);
                shareDialog.setConfirmTextColor(R.color.black);
                shareDialog.setConfirm2Background(R.drawable.shape_share_bt_bg);
                shareDialog.setConfirm2TextColor(R.color.color_CEAA61);
            } else if (CityFragment.genderMode == 0) {
                if (!TextUtils.isEmpty(shareUrl)) {
                    shareDialog.setConfirmText(App.getInstance().getString(R.string.share_get_vip));
                    shareDialog.setConfirmBackground(R.drawable.selector_btn_ripple_orange_round);
                    shareDialog.setConfirmTextColor(R.color.black);
                    shareDialog.setConfirm2Background(R.drawable.shape_share_bt_bg);
                    shareDialog.setConfirm2TextColor(R.color.color_E4CCAA);
                }
            }
            if (coinUnlock == 1) {
                shareDialog.showConfirm3Text("直接切换（" + unlockPrice + "金币）");
            }
            shareDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int integer) {
                    // 1 opens membership through parentFragment with request code 32, so the
                    // result returns to that fragment; it does nothing when parentFragment is
                    // null. 0 shares and 2 pays with coins.
                    if (integer == 1) {
                        if (null != parentFragment) {
                            Analytics.logEvent("地图找人-立即开通", 80002);
                            Analytics.onEvent(activity, "map_pay_view_open");
                            Intent intent = new Intent(parentFragment.activity, MemberCenterActivity.class);
                            intent.putExtra("eventCode", 50);
                            parentFragment.startActivityForResult(intent, 32);
                        }
                    } else if (integer == 0) {
                        if (CityFragment.genderMode == 0 && (KvStore.getBoolean("is_need_share_friend_circle", false))) {
                            Intent intent = new Intent(activity, NewShareActivity.class);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(shareUrl)) {
                            WebActivity.start3(activity, shareUrl);
                        }
                    } else if (integer == 2) {
                        showPayDialog();
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
        // Logged on every show, not only on first build.
        Analytics.logEvent("地图找人-引导付费弹窗", 80001);
        Analytics.onEvent(activity, "map_pay_view");
        shareDialog.show();
    }

    public final void showPayDialog() {
        // The PayDialog is reused, but the order is rebuilt each call, so the amount and key match
        // the current unlockPrice and cityName.
        if (payDialog == null) {
            payDialog = new PayDialog(activity, requestQueue);
        }

        RequestOrder requestOrder = new RequestOrder();
        requestOrder.setType(17);
        requestOrder.setTitle("地图找人");
        requestOrder.setBuid(0);
        requestOrder.setAmount(unlockPrice); // 交易金额
        requestOrder.setKey(cityName);
        payDialog.setOrder(requestOrder, (requestType, code, msg) -> {
            // Only a success result returns the city and closes; other results leave this dialog
            // open.
            if (code == PayManager.resultSuccess) {
                if (null != cityCallback) {
                    Province.City city = new Province.City();
                    city.setAddress(address);
                    // For example, "杭州" becomes "杭州市", a name already ending in "市" is unchanged,
                    // and an empty name stays empty. The field itself is rewritten.
                    if (!TextUtils.isEmpty(cityName) && !cityName.endsWith("市")) {
                        cityName = cityName + "市";
                    }
                    city.setName(cityName);
                    city.setLatitude(String.valueOf(latitude));
                    city.setLongitude(String.valueOf(longitude));
                    cityCallback.onCityChosen(city);
                }
                dismiss();
            }
        });
        payDialog.initViews();
        payDialog.show();
    }

    /**
     * Builds the same city as the payment path and dismisses even when no callback is set.
     */
    public final void finishWithCity() {
        if (null != cityCallback) {
            Province.City city = new Province.City();
            city.setAddress(address);
            if (!TextUtils.isEmpty(cityName) && !cityName.endsWith("市")) {
                cityName = cityName + "市";
            }
            city.setName(cityName);
            city.setLatitude(String.valueOf(latitude));
            city.setLongitude(String.valueOf(longitude));
            cityCallback.onCityChosen(city);
        }
        dismiss();
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Confirm never returns the city directly; it always goes through the network
                // check in loadFavorite.
                loadFavorite();
                break;
        }
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 将地图中心的经纬度转换为地址
     */
    public final void reverseGeocode(CameraPosition cameraPosition) {
        // Coordinates are stored before the asynchronous query, so they follow the map even when
        // geocoding fails, while address may still hold the previous result.
        LatLng latLng = cameraPosition.target;
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        final LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // Uses a search radius of 100 around the map centre.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, "autonavi");
        if (geocodeSearch != null) {
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    public final void startLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
            // The listener is attached only once; later calls just restart the location request.
            locationHelper.setListener(this::onLocationResult);
        }
        locationHelper.startLocation();
    }

    public final void moveCameraTo(double lat, double lng) {
        // Zoom 17 with no tilt or bearing; moveCamera jumps without animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 17, 0, 0));
        aMap.moveCamera(cameraUpdate);
    }

    public void setCityCallback(CityCallback cityCallback) {
        this.cityCallback = cityCallback;
    }

    /**
     * 地图移动位置的时候调用
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        reverseGeocode(cameraPosition);
    }

    private void onLocationResult(AMapLocation aMapLocation) {
        // Only error code 0 is used; on failure the map and city stay as they were. Unlike
        // initData, an empty city here still overwrites cityName.
        if (aMapLocation.getErrorCode() == 0) {
            moveCameraTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            cityName = aMapLocation.getCity();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a pending search so it cannot run against a destroyed view. Clearing disposes
        // in-flight requests, and the map view is destroyed before the superclass tears down the
        // view.
        if (null != handler)
            handler.removeCallbacks(searchRunnable);
        if (null != requestQueue)
            requestQueue.clear();
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A result counts only with status 1000 and a non-empty formatted address; otherwise the
        // label hides, but address and cityName keep their previous values.
        if (i == 1000 && regeocodeResult != null && null != regeocodeResult.getRegeocodeAddress() && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (!TextUtils.isEmpty(regeocodeAddress.getCity()))
                cityName = regeocodeAddress.getCity();
            mTvAddress.setText(regeocodeAddress.getFormatAddress());
            address = regeocodeAddress.getFormatAddress();
            mTvAddress.setVisibility(View.VISIBLE);
        } else {
            mTvAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    public void setParentFragment(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Receives the chosen place with name, address and coordinates as strings.
     */
    public interface CityCallback {
        public void onCityChosen(Province.City city);
    }
}
