package com.evvofen.yumeng.activity;

import app.util.AppUtils;
import app.util.ChannelSwitches;
import app.util.DisplayUtils;
import app.util.KvStore;
import app.util.Logger;
import app.util.NetworkUtils2;
import app.util.ToastHelper;
import util.UpdateHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import app.im.helper.NimHelper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.GlobalTabBean;
import com.evvofen.yumeng.bean.NetworkBean;
import com.evvofen.yumeng.bean.UpdataDataBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.UsersBean;
import com.evvofen.yumeng.bean.VerifyProgressBean;
import com.evvofen.yumeng.bean.WindowFocusChangedBean;
import com.evvofen.yumeng.bean.event.AppraiseNotifyBean;
import com.evvofen.yumeng.bean.respond.AuthFaceidBean;
import com.evvofen.yumeng.bean.respond.CheckAccountBean;
import com.evvofen.yumeng.bean.respond.CheckPublishBean;
import com.evvofen.yumeng.bean.respond.CityForestObjectBean;
import com.evvofen.yumeng.broadcast.NetworkChangeReceiver;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.CityFragment;
import com.evvofen.yumeng.fragment.MessageFragment;
import com.evvofen.yumeng.fragment.PiazzaFragment;
import com.evvofen.yumeng.message.chat.attachment.SystemMessageAttachment;
import com.evvofen.yumeng.widget.AdvertisingDialog;
import com.evvofen.yumeng.widget.AppraiseNotifyDialog;
import com.evvofen.yumeng.widget.CheckVerifyDialog;
import com.evvofen.yumeng.widget.HelloDialog;
import com.evvofen.yumeng.widget.LocationPermisionDialog1;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.UpdateVersionDialog;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.evvofen.yumeng.widget.ViewSwapper;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.VisitorDialog2;

import app.core.PermissionRequester;
import app.core.PermissionType;
import app.core.PushInitializer;

import app.api.ApiService;

import app.ui.callback.ResultCallback;
import app.ui.callback.ThrottledClickListener;
import app.ui.callback.ForbiddenClickListener;

import app.event.ListenerRegistry;

import app.citydb.CityForestStore;

import errors.ErrorHandler;

import permission.PermissionUtils;
import permission.PermissionUtils.Task;

import com.bumptech.glide.Glide;

import config.UserConfig;

import listener.PermissionCallback;

import analytics.Analytics;

import adapter.MainPagerAdapter;

import badge.BadgeUtils;

import detector.EmulatorDetector;

/**
 * Home screen: four pager pages, 0 city, 1 appointment, 2 message and 3 user, plus a centre
 * button. These indices must match in onTabChecked, reportTabSwitch and reportStayTime.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.view_swapper)
    public ViewSwapper viewSwapper;
    @BindView(R.id.tabs_rg)
    public RadioGroup mRadioGroup;
    @BindView(R.id.rb_city)
    public RadioButton mRbCity;
    @BindView(R.id.rb_appointment)
    public RadioButton mRbAppointment;
    @BindView(R.id.tv_unread_point)
    public TextView mUnreadPointView;
    @BindView(R.id.rb_message)
    public RadioButton mRbMessage;
    @BindView(R.id.rb_user)
    public RadioButton mRbUser;
    @BindView(R.id.tv_center)
    public TextView mTvCenter;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;
    @BindView(R.id.lottie_view)
    public LottieAnimationView mLottieAnimationView;
    public NetworkChangeReceiver networkChangeReceiver;
    public List<PermissionType> permissionTypes = new ArrayList<>();
    public long lastBackPressTime = 0;
    public Observer<List<RecentContact>> recentContactObserver;
    public Observer<RecentContact> recentContactDeletedObserver;
    public VerifyDialog verifyDialog;
    public CheckVerifyDialog checkVerifyDialog;
    public AppraiseNotifyDialog appraiseNotifyDialog;
    /**
     * Index into permissionTypes for the next permission to request.
     */
    public int permissionIndex = 0;
    public int lastTabIndex;
    public UserInfo userInfo;
    public long tabStartTime;
    public MainDialog messageDialog;
    public boolean messageTabShown;
    public boolean userTabShown;
    public boolean appointmentTabShown;
    public LocationPermisionDialog1 locationPermissionDialog;
    public static String extraValue = "";
    public MainDialog perfectInfoDialog;
    /**
     * Static fields are shared by every instance and outlive this activity.
     */
    public static boolean isFirstEnterToday;
    public static String todayDate;
    public boolean advertShown = true;
    public CityForestObjectBean.HomeTabBean middleTab;
    public static boolean isAppointmentTab;
    /**
     * Starts true, so until the global tabs arrive, the VIP gate in onClick is skipped.
     */
    public boolean isShareTab = true;
    public boolean isRegister;
    public VisitorDialog2 vipDialog;

    @Override
    public void initImmersionBar() {
        // The status bar is transparent with dark icons, and content is drawn beneath it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MainActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        isFirstEnterToday = isFirstToday();
        Analytics.lastPage = -1;
        Analytics.pageStartTime = 0L;
        userInfo = CityForestStore.getInstance().findCurrentUser();
        checkVerifyProgressInfo();
        Intent intent = getIntent();
        isRegister = intent.getBooleanExtra("isRegister", false);

        initAdvertisement();
        initView();
        initTabsAndPush();
        initTabListeners();

        // With type -1, onNewIntent shows the check-verify dialog instead, and the update and
        // pop-up fetch is skipped.
        if (intent.getIntExtra("type", 0) != -1) {
            checkUpdateData();
        }

        loginNim(false);
        // Launch extras go through the same routing as later intents. This must run after initView
        // and initTabListeners, because it checks tabs and reads the pager adapter.
        onNewIntent(intent);

        tabStartTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);

        registerNetworkReceiver();

        // Order matters: the callbacks in requestLocationPermission tie index 0 to the focus event
        // and index 1 to push init. On the non-domestic path, push is initialised only when
        // PHONE_STATE was added here.
        this.permissionTypes.add(PermissionType.LOCATION);
        if (ChannelSwitches.isFirstRequestToday(MainActivity.this, 20036)) {
            this.permissionTypes.add(PermissionType.PHONE_STATE);
        }
        if (!ChannelSwitches.isDomesticChannel()) {
            // 申请权限
            requestLocationPermission();
        } else {
            // The domestic channel asks for nothing at launch and runs the same two side effects
            // directly.
            EventBus.getDefault().post(new WindowFocusChangedBean(true));
            PushInitializer.initUmeng(this);
        }

        if (getIntent().getIntExtra("type", 0) == 2) {
            mRadioGroup.check(R.id.rb_appointment);
        }
        // Read now on the calling thread and captured for the detector callback.
        boolean isProxy = NetworkUtils2.isProxySet();
        EmulatorDetector.getInstance().detect(this, (isEmulator, emulatorInfo) -> {
            reportProxyAndEmulator(isProxy, isEmulator, emulatorInfo);
        });
        showHomeGuide();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MainActivity", "onCreate", false);
    }

    public static void reportProxyAndEmulator(boolean isProxy, boolean isEmulator, String emulatorInfo) {
        // Reports only when a proxy or an emulator is found. The TreeMap keeps the keys in sorted
        // order.
        if (isProxy || isEmulator) {
            //模拟器，代理检测
            TreeMap<String, Object> params = new TreeMap<>(String::compareTo);
            params.put("isWifiProxy", isProxy ? 1 : 0);
            params.put("isEmulator", isEmulator ? 1 : 0);
            params.put("emulatorInfo", emulatorInfo);
            ApiService.getInstance().reportDevice(params);

        }
    }

    /**
     * Reads only and never writes the stored day. The key is per uid, with uid 0 when none is
     * stored. A read failure leaves s empty, which counts as first today. As a side effect, it
     * sets the static todayDate to the current yyyy-MM-dd string in the device time zone.
     */
    public final boolean isFirstToday() {
        long l = KvStore.getLong("uid", 0L);
        String s = "";
        try {
            s = KvStore.getString("isTodayFirst" + l, "");
        } catch (Exception e) {

        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Date curDate = new Date(System.currentTimeMillis());
        todayDate = formatter.format(curDate);//获取当前时间

        return !s.equals(todayDate);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).
                observeRecentContact(recentContactObserver, false);
        NIMClient.getService(MsgServiceObserve.class).
                observeRecentContactDeleted(recentContactDeletedObserver, false);
        super.onDestroy();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        // 处理新intent
        int type = intent.getIntExtra("type", 0);
        switch (type) {
            default:
                // 默认情况
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    ArrayList<IMMessage> list = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                    if (list != null && !list.isEmpty()) {
                        IMMessage imMessage = list.get(0);
                        // Removing the extra keeps a later pass over the same intent from
                        // reopening the message tab. onCreate passes getIntent() itself, so the
                        // stored launch intent is changed too.
                        intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");//<<< 移除标签

                        // Posted so that it runs after the current pass, once the tabs and the
                        // pager are in place.
                        mRadioGroup.post(() -> openMessageFragment(imMessage));
                    }
                }

                break;
            case -1:
                showCheckVerifyDialog();
                break;
            case 2:
                // 约会
                mRadioGroup.check(R.id.rb_appointment);
                break;

        }
        // Handled whatever the type, after the switch.
        String url = intent.getStringExtra("internal_url");
        if (!TextUtils.isEmpty(url)) {
            CityForestObjectBean.HomeTabBean tabBean = new CityForestObjectBean.HomeTabBean();
            tabBean.setInternal_url(url);
            openHomeTab(tabBean);
        }


    }

    private void openMessageFragment(IMMessage message) {
        mRbMessage.setChecked(true);
        // The fragment may not exist yet, and then only the tab is switched.
        MessageFragment messageFragment = viewSwapper.getAdapter().getMessageFragment();
        if (messageFragment != null) {
            if (message.getAttachment() instanceof SystemMessageAttachment) {
                messageFragment.showSystemMessages();
            } else {
                messageFragment.showRecentMessages();
            }
        }
    }


    public final void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, intentFilter);
    }


    public final void initTabsAndPush() {
        checkHelloDialog();
        disposable.add(ApiService.getInstance().fetchGlobalTabs().subscribe(bean -> {
            applyMiddleTab(bean);
        }));

        checkAccountStatus(false);

        reportTodayEnter();

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mUnreadPointView.getLayoutParams();
        // Five equal columns, four tabs plus the centre button. On a 1080 px screen at density 3,
        // the margin is 216 + 42 = 258 px.
        lp.rightMargin = DisplayUtils.getScreenWidth() / 5 + DisplayUtils.dp2px(14.0F);

        if (userInfo != null) {
            PushAgent mPushAgent = PushAgent.getInstance(App.getInstance());
            if (mPushAgent != null) {
                // Gender 0 is tagged "male" and any other value "female".
                mPushAgent.getTagManager().addTags((isSuccess, result) -> {

                }, userInfo.getGender() == 0 ? "male" : "female");
            }
        }
    }

    public final void checkHelloDialog() {
        // The stored value is the earliest time the dialog may show again, not the last time it
        // was shown.
        long time = KvStore.getLong("showHelloTime", 0L);
        if (time > System.currentTimeMillis()) {
            return;
        }

        disposable.add(ApiService.getInstance().fetchUsersList().subscribe(bean -> {
            showHelloDialog(bean);
        }));
    }

    private void showHelloDialog(UsersBean bean) throws Exception {
        if (bean == null || bean.getUserInfo() == null || bean.getUserInfo().isEmpty()) {
            return;
        }

        HelloDialog helloDialog = new HelloDialog(this);
        helloDialog.setData(bean, bean.getIntervalTime() * 1000L);
        helloDialog.show();
        // intervalTime is in seconds: 3600 pushes the next showing one hour out. Nothing is stored
        // for an empty list, so the next launch fetches again.
        KvStore.putLong("showHelloTime", System.currentTimeMillis() + bean.getIntervalTime() * 1000L);
    }

    public final void applyMiddleTab(GlobalTabBean bean) {
        if (bean == null || bean.getMiddleTab() == null) {
            return;
        }
        middleTab = bean.getMiddleTab();
        // The share tab uses a fixed gift icon and "page-publish" keeps the layout's icon. Any
        // other target loads img_url, with the publish icon as placeholder.
        if ("external-url-share".equals(middleTab.getInternal_url())) {
            isShareTab = true;
            Glide.with(MainActivity.this).load(R.mipmap.icon_gift).into(mLottieAnimationView);
        } else {
            isShareTab = false;
            if (!"page-publish".equals(middleTab.getInternal_url())) {
                Glide.with(MainActivity.this)
                        .load(middleTab.getImg_url())
                        .apply(RequestOptions.placeholderOf(R.mipmap.icon_main_publish))
                        .into(mLottieAnimationView);
            }
        }
        mTvCenter.setText(middleTab.getContent());
    }

    public final void initView() {
        viewSwapper.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
    }

    private void checkVerifyProgress(VerifyProgressBean bean) throws Exception {
        // A stored -1 is sticky: once there, the server status never replaces it.
        if (KvStore.getInt("verifyStatus", 0) != -1) {
            KvStore.putInt("verifyStatus", bean.verifyStatus);
        }

        if (bean.verifyStatus != 1) {
            showVerifyDialogIfNeeded();
        } else {
            if (!KvStore.getBoolean("isShowSuccess", false)) {
                if (verifyDialog == null) {
                    verifyDialog = new VerifyDialog(MainActivity.this, 0);
                }
                verifyDialog.show();
            }
        }
    }

    public void showVerifyDialogIfNeeded() {
        // userInfo must be non-null here. Tab switches call this even though findCurrentUser may
        // have returned null. Only gender 1 users who are not at status 2 and whose stored status
        // is not 3 see the dialog.
        if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() != 2 && KvStore.getInt("verifyStatus", 0) != 3) {
            if (verifyDialog == null) {
                verifyDialog = new VerifyDialog(MainActivity.this, 0);
            }
            verifyDialog.show();
        }
    }

    public void showPerfectInfoDialog() {
        if (UserConfig.perfectInfoRequired) {
            if (userInfo.getVerifyStatus() == 2) {
                // Built once and reused. It shows only when the flag is set and verifyStatus is 2.
                if (perfectInfoDialog == null) {
                    perfectInfoDialog = new MainDialog(this);
                    perfectInfoDialog.showTitle(getString(R.string.app_tip));
                    perfectInfoDialog.showContent(getString(R.string.app_tip_content1));
                    perfectInfoDialog.setConfirmText(getString(R.string.perfect_right_now));
                    perfectInfoDialog.setListener(new ResultCallback() {
                        @Override
                        public void onItemSelected(int position) {
                            Intent intent = new Intent(MainActivity.this, EditInfoActivity.class);
                            intent.putExtra("gender", userInfo.getGender());
                            intent.putExtra("isUpdateInfo", true);
                            startActivity(intent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                perfectInfoDialog.show();
            }
        }
    }

    /**
     * A silent login ignores every failure. checkVerifyStatus retries with a silent login, so a
     * 302 failure reaches checkVerifyStatus at most once per non-silent attempt and cannot loop.
     */
    public final void loginNim(boolean isSilentLogin) {
        NimHelper.loginNim(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.debug("Rowan", "onSuccess");
                refreshMainState();
                EventBus.getDefault().post(new LoginInfo("", ""));
            }

            @Override
            public void onFailed(int code) {
                Logger.error("Rowan", "onFailed=" + code);
                if (isSilentLogin) {
                    return;
                }
                if (code == 302) {
                    checkVerifyStatus();
                    return;
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    public final void observeRecentContacts() {
        recentContactObserver = this::onRecentContactsChanged;
        NIMClient.getService(MsgServiceObserve.class)
                .observeRecentContact(recentContactObserver, true);
        recentContactDeletedObserver = this::onRecentContactDeleted;
        NIMClient.getService(MsgServiceObserve.class).
                observeRecentContactDeleted(recentContactDeletedObserver, true);
    }

    public final void refreshMainState() {

        refreshUnreadCount();

        observeRecentContacts();


    }


    private void onRecentContactsChanged(List<RecentContact> list) {
        refreshUnreadCount();
    }

    private void onRecentContactDeleted(RecentContact recentContact) {
        refreshUnreadCount();
    }


    /**
     * When the switch is off, this session's unread count is cleared before the total is read, so
     * it never adds to the badge. Counts of 100 and over show "99+", and 0 hides the dot.
     */
    public final void refreshUnreadCount() {
        if (!ChannelSwitches.isWxSwitchOn()) {
            NIMClient.getService(MsgService.class).clearUnreadCount("sysmsg_1007", SessionTypeEnum.P2P);
        }
        int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        BadgeUtils.setBadgeCount(this, count);
        if (count > 0) {
            if (count > 99) {
                mUnreadPointView.setText("99+");
            } else {
                mUnreadPointView.setText(String.valueOf(count));
            }
            mUnreadPointView.setVisibility(View.VISIBLE);
        } else {
            mUnreadPointView.setVisibility(View.GONE);
        }
    }

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("internal_url", url);
        context.startActivity(intent);
    }

    public static void startForRegister(Context context, boolean isRegister) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isRegister", isRegister);
        context.startActivity(intent);
    }

    public final void initTabListeners() {
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onTabChecked(group, checkedId);
        });
        // Click listeners fire on every tap, including taps on the tab already checked, where the
        // checked-change listener stays silent.
        mRbCity.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                EventBus.getDefault().post("");
            }
        });
        mRbAppointment.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Sticky, so a subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(new AppointmentInfo());
            }
        });
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        if (ChannelSwitches.isDomesticChannel() && ChannelSwitches.isFirstRequestToday(this, 999)) {
            checkLocationPermission();
        }
        ListenerRegistry.getInstance().notifyIdEvent(checkedId);
        // Reset before the switch so that only a completed appointment case leaves the flag true.
        isAppointmentTab = false;
        switch (checkedId) {
            case R.id.rb_city:
                viewSwapper.setCurrentItem(0);
                break;
            case R.id.rb_appointment:
                // The VIP gate returns before the page changes and before the stay-time report.
                // The radio button still shows as checked, but the visible page and tabStartTime
                // stay as they were.
                if (UserConfig.vipRequired) {
                    showVipDialog();
                    return;
                }
                if (!appointmentTabShown) {
                    appointmentTabShown = true;
                    showPerfectInfoDialog();
                    showVerifyDialogIfNeeded();
                }
                isAppointmentTab = true;
                viewSwapper.setCurrentItem(1);
                break;
            case R.id.rb_message:
                if (UserConfig.vipRequired) {
                    showVipDialog();
                    return;
                }
                // Each tab's first visit shows the two prompts once per activity instance.
                if (!messageTabShown) {
                    messageTabShown = true;
                    showPerfectInfoDialog();
                    showVerifyDialogIfNeeded();
                }
                viewSwapper.setCurrentItem(2);
                break;
            case R.id.rb_user:
                if (!userTabShown) {
                    userTabShown = true;
                    showPerfectInfoDialog();
                    showVerifyDialogIfNeeded();
                }
                viewSwapper.setCurrentItem(3);
                break;
            default:
                break;
        }

        // reportStayTime reads the previous lastTabIndex and tabStartTime, so it must run before
        // both are overwritten below. Stay time is in whole seconds: 125400 ms reports 125.
        reportTabSwitch(viewSwapper.getCurrentItem());
        reportStayTime();
        lastTabIndex = viewSwapper.getCurrentItem();
        tabStartTime = System.currentTimeMillis();
    }

    public final void showVipDialog() {
        if (vipDialog == null) {
            vipDialog = new VisitorDialog2(this, getString(R.string.open_vip_tip));
        }
        vipDialog.show();
    }

    @OnClick(R.id.lottie_view)
    public void onClick() {
        // The share tab bypasses the VIP gate. Without a middleTab from the server, the button
        // falls back to publishing.
        if (!isShareTab && UserConfig.vipRequired) {
            showVipDialog();
            return;
        }
        if (middleTab != null) {
            openHomeTab(middleTab);
        } else {
            openPublish();
        }
    }

    public void openPublish() {
        // The flag is static and shared. checkAccountStatus sets it on error code 13021 and clears
        // it on success.
        if (ForbiddenClickListener.isForbidden) {
            showLoadingDialog(ForbiddenClickListener.forbiddenMessage);
        } else {
            showTip("");
            checkAccountStatus(true);
        }
    }

    /**
     * At launch isPublish is false, so the call only refreshes the forbidden flag. With true, a
     * successful check goes on to publishing.
     */
    public final void checkAccountStatus(boolean isPublish) {
        disposable.add(ApiService.getInstance().fetchCheckAccount("/n3/yjvmv/sucsp-vsskefz", KvStore.getLong("uid", 0L)).subscribe(bean -> {
            onCheckAccount(isPublish, bean);
        }, new ErrorHandler("/n3/yjvmv/sucsp-vsskefz") {
            @Override
            public void showError(ForestException exception) {
                dismissTipDialog();
                String message = exception.getMessage();
                if (exception.getErrorCode() == 13021) {
                    showLoadingDialog(message);
                    ForbiddenClickListener.isForbidden = true;
                    ForbiddenClickListener.forbiddenMessage = message;
                } else if (!TextUtils.isEmpty(message)) {
                    ToastHelper.showShortToast(MainActivity.this, message);
                }
            }
        }));
    }

    private void onCheckAccount(boolean isPublish, CheckAccountBean checkAccountBean) throws Exception {
        if (isPublish) {
            openAppointmentPublish();
        }
        dismissTipDialog();
        ForbiddenClickListener.isForbidden = false;
    }

    public final void showLoadingDialog(String message) {
        // The title is set only when the dialog is first created. Later calls with another message
        // show the first title.
        if (messageDialog == null) {
            messageDialog = new MainDialog(this);
            messageDialog.showTitle(message);
        }
        if (messageDialog.isShowing()) {
            return;
        }
        messageDialog.show();
    }

    public final void openAppointmentPublish() {
        showTip("");

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", 1);

        checkPublish();

        Analytics.onEventMap("约会-发布", 4141, params);
    }

    public final void checkPublish() {
        disposable.add(ApiService.getInstance()
                .fetchCheckPublish(1)
                .subscribe(bean -> {
                    onCheckPublish(bean);
                }, new ErrorHandler("/n3/yjvmv/edcr-wqfvlbs") {
                    @Override
                    public void showError(ForestException exception) {
                        dismissTipDialog();
                        // When the publish check fails, the page still opens with a fee of 120.
                        openPublishDynamic(120);
                    }
                }));
    }

    private void onCheckPublish(CheckPublishBean result) throws Exception {
        dismissTipDialog();
        openPublishDynamic(result.getCoin());
    }

    public final void openPublishDynamic(int fee) {
        Intent intent = new Intent(this, PublishDynamicActivity.class);
        intent.putExtra("fee", fee);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8:
                // Code 8 results are passed on to the square fragment if it exists.
                PiazzaFragment piazzaFragment = viewSwapper.getAdapter().getPiazzaFragment();
                if (piazzaFragment != null) {
                    piazzaFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 373:
                // 重新读取用户信息
                userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
                break;
            default:
                break;
        }
    }

    /**
     * Despite the name, this walks the whole permissionTypes list one entry per call. Index 0 is
     * LOCATION and index 1 is PHONE_STATE when it was added. permissionIndex is never reset, so
     * once the list is used up, later calls return at once.
     */
    public void requestLocationPermission() {
        if (permissionTypes.size() <= permissionIndex) {
            return;
        }
        if (NimHelper.isActivityDestroyed(this)) {
            return;
        }
        // The index is part of the request key, so each step in the chain gets its own key.
        PermissionRequester.getInstance().requestPermission(this, MainActivity.class.getName() + permissionIndex, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsList, boolean isAll) {
                if (permissionIndex == 0) {
                    EventBus.getDefault().post(new WindowFocusChangedBean(true));
                } else if (permissionIndex == 1) {
                    PushInitializer.initUmeng(MainActivity.this);
                }
                Analytics.onEventId("同意位置权限", 1205);
                // 继续申请下一个权限
                permissionIndex++;
                requestLocationPermission();
            }

            // A denial takes the same side effects and still advances, so no answer stops the
            // chain. The analytics ids are the same whichever permission was asked.
            @Override
            public void onDenied(List<String> permissionsList, boolean isNever) {
                if (permissionIndex == 0) {
                    EventBus.getDefault().post(new WindowFocusChangedBean(true));
                } else if (permissionIndex == 1) {
                    PushInitializer.initUmeng(MainActivity.this);
                }
                Analytics.onEventId("拒绝位置权限", 1206);
                // 继续申请下一个权限
                permissionIndex++;
                requestLocationPermission();
            }
        }, permissionTypes.get(permissionIndex));
    }


    public final void checkLocationPermission() {
        if (NimHelper.isActivityDestroyed(this)) {
            return;
        }
        // 检查定位权限
        if (!PermissionUtils.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            if (locationPermissionDialog == null) {
                locationPermissionDialog = new LocationPermisionDialog1(this);
            }
            locationPermissionDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    requestLocationPermission();        //申请定位权限
                }

                @Override
                public void cancel() {

                }
            });
            if (locationPermissionDialog.isShowing()) {
                return;
            }
            locationPermissionDialog.show();
        }
    }

    public final void checkUpdateData() {
        disposable.add(ApiService.getInstance().fetchUpdateData().subscribe(data -> {
            handlePopConfig(data);
        }));
    }

    /**
     * A version update takes precedence and suppresses every pop-up. Both pop-ups are skipped
     * while the check-verify dialog is showing, and data itself must be non-null.
     */
    private void handlePopConfig(UpdataDataBean data) throws Exception {
        if (data.getVersion_data() != null && data.getVersion_data().getStatus() == 1) {
            //检查版本升级
            UpdateHelper.showUpdateDialog(this, data.getVersion_data());
            return;
        }
        if (data.getPopConfig() != null && data.getPopConfig().getH5Type() == 12) {
            if (data.getPopConfig().getData() == null || data.getPopConfig().getData().getList() == null || data.getPopConfig().getData().getList().size() == 0) {
                return;
            }
            if (checkVerifyDialog == null || !checkVerifyDialog.isShowing()) {
                showAppraiseDialog(data.getPopConfig().getData().getList());
            }
        } else if (data.getPopConfig() != null && !TextUtils.isEmpty(data.getPopConfig().getImg_url())
                && AppUtils.isNewDay("Advertising")) {
            if (checkVerifyDialog == null || !checkVerifyDialog.isShowing()) {
                showAdvertisingDialog(data.getPopConfig());
            }
        }
    }

    public void showCheckVerifyDialog() {
        if (checkVerifyDialog == null) {
            checkVerifyDialog = new CheckVerifyDialog(this, disposable);
        }
        checkVerifyDialog.show();
    }

    public final void checkVerifyProgressInfo() {
        // Skipped when there is no user or the gender is 0.
        if (userInfo == null || userInfo.getGender() == 0) {
            return;
        }
        disposable.add(ApiService.getInstance().fetchVerifyProgress().subscribe(bean -> {
            checkVerifyProgress(bean);
        }));
    }

    public final void reportTodayEnter() {
        if (userInfo == null) {
            return;
        }
        if (userInfo.getGender() == 0) {
            Analytics.onEvent(this, "today_male_enter_app_total");
        } else {
            // Women count as new first and otherwise as unverified at status 0. The total is
            // counted for every woman.
            if (userInfo.getIsNew() == 1) {
                Analytics.onEvent(this, "today_new_female_enter_home");
            } else if (userInfo.getVerifyStatus() == 0) {
                Analytics.onEvent(this, "today_female_enter_home");
            }

            Analytics.onEvent(this, "today_female_enter_app_total");
        }

    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MainActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MainActivity", "onRestart", false);
    }


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit, and the first press only arms the exit. stay_time is
        // whole seconds since App.foregroundStartTime.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.exit_click_again));
        } else {
            long stayTime = System.currentTimeMillis() - App.foregroundStartTime;
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("stay_time", stayTime / 1000);
            Analytics.onEventMap("APP使用时长", 7502, params);
            App.finishAllActivitiesFrom(this);
        }
    }

    /**
     * 监测窗口焦点改变
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MainActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
        // Posted sticky with false. The true event from onCreate or the permission chain is not
        // sticky.
        if (hasFocus) {
            EventBus.getDefault().postSticky(new WindowFocusChangedBean(false));
        }
    }


    public final void reportTabSwitch(int currentItem) {
        switch (currentItem) {
            case 0:
                // 首页
                Analytics.onEventId("板块切换-首页", 2001);
                break;
            case 1:
                // 约会
                Analytics.onEventId("板块切换-约会", 2002);
                break;
            case 2:
                // 消息
                Analytics.onEventId("板块切换-消息", 2003);
                break;
            case 3:
                // 我的
                Analytics.onEventId("板块切换-我的", 2004);
                break;
            default:
                break;
        }
    }

    public final void reportStayTime() {
        TreeMap<String, Object> params = new TreeMap<>();
        long currentTimeMillis = System.currentTimeMillis();
        params.put("stay_time", (currentTimeMillis - tabStartTime) / 1000);
        // lastTabIndex starts at 0, so the first switch reports time on the home page, counted
        // from onCreate.
        switch (lastTabIndex) {
            case 0:
                // 上个页面是首页
                Analytics.onEventMap("首页停留", 7001, params);
                break;
            case 1:
                // 上个页面是约会
                Analytics.onEventMap("约会停留", 7101, params);
                break;
            case 2:
                // 上个页面是消息
                Analytics.onEventMap("消息停留", 7201, params);
                break;
            case 3:
                // 上个页面是我的
                Analytics.onEventMap("个人中心停留", 7301, params);
                break;
            default:
                break;
        }
    }

    public final void showAppraiseDialog(List<UpdataDataBean.PopConfigBean.DataBean.ListBean> datas) {
        // The dialog is built with the first list. Later calls reuse it and ignore new data.
        if (appraiseNotifyDialog == null) {
            appraiseNotifyDialog = new AppraiseNotifyDialog(this, disposable, datas);
        }
        appraiseNotifyDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppraiseNotify(AppraiseNotifyBean bean) {
        // Only positive user ids mark a row.
        if (bean.getUserId() > 0 && appraiseNotifyDialog != null) {
            appraiseNotifyDialog.markSelected(bean.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckVerify(AuthFaceidBean bean) {
        showCheckVerifyDialog();
    }

    /**
     * No thread mode is given, so this runs on the posting thread. Every network change triggers a
     * non-silent login.
     */
    @Subscribe
    public void onNetWorkStatus(NetworkBean networkBean) {
        loginNim(false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MainActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MainActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MainActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MainActivity", "onStart", false);
    }


    public final void checkVerifyStatus() {
        disposable.add(ApiService.getInstance().checkOneself(1)
                .subscribe(b -> onFaceVerifyResult(b),
                        new ErrorHandler("/n3/edcr/sucsp-jkgbf")));
    }

    /**
     * The silent login afterwards means a second 302 failure does nothing.
     */
    private void onFaceVerifyResult(Boolean success) throws Exception {
        if (success) {
            showCheckVerifyDialog();
        }
        loginNim(true);
    }

    public final void showAdvertisingDialog(UpdataDataBean.PopConfigBean popConfig) {
        // The load uses the application context, so it is not tied to this activity. A failed load
        // shows nothing.
        Glide.with(App.getInstance()).asBitmap().load(popConfig.getImg_url()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                AdvertisingDialog advertisingDialog = new AdvertisingDialog(MainActivity.this);
                advertisingDialog.setImageBitmap(resource);
                advertisingDialog.setClickListener(view -> handleAdvertClick(popConfig, view));
                advertisingDialog.show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }

    private void handleAdvertClick(UpdataDataBean.PopConfigBean popConfig, View view) {
        CityForestObjectBean.HomeTabBean homeTabBean = new CityForestObjectBean.HomeTabBean();
        homeTabBean.setInternal_url(popConfig.getInternal_url());
        homeTabBean.setUrl(popConfig.getUrl());

        // H5Type 10 opens sharing, and every other type routes through internal_url.
        if (popConfig.getH5Type() == 10) {
            // 分享
            startActivity(new Intent(MainActivity.this, NewShareActivity.class));
        } else {
            openHomeTab(homeTabBean);
        }
    }

    public void openHomeTab(CityForestObjectBean.HomeTabBean tabBean) {
        String url = tabBean.getInternal_url();
        // Switching on a null String throws NullPointerException, so internal_url must be
        // non-null. Tab cases go through setChecked, so onTabChecked's VIP and dialog gating still
        // applies.
        switch (url) {
            default:
                break;
            case "page-verify-centre":
                startActivity(new Intent(this, VerifyActivity.class));
                break;
            case "page-home-new-user":
                mRbCity.setChecked(true);
                CityFragment cityFragment = viewSwapper.getAdapter().getCityFragment();
                if (cityFragment != null) {
                    cityFragment.scrollToTab();
                }
                break;
            case "page-user-centre":
                mRbUser.setChecked(true);
                break;
            case "page-personal-data":
                Intent intent = new Intent(MainActivity.this, EditInfoActivity.class);
                intent.putExtra("gender", userInfo.getGender());
                intent.putExtra("isUpdateInfo", true);
                startActivity(intent);
                break;
            case "page-publish":
                openPublish();
                break;
            case "page-history-visitor":
                VisitorActivity.start(this);
                break;
            case "page-date":
            case "page-dynamic":
                mRbAppointment.setChecked(true);
                break;
            case "page-wallet":
                MaleWalletActivity.launch(this, 0);
                break;
            case "page-message":
                mRbMessage.setChecked(true);
                break;
            case "external-url-share":
            case "external-url":
                WebActivity.start3(MainActivity.this, tabBean.getUrl());
                break;
            case "page-vip":
                Intent vipIntent = new Intent(MainActivity.this, MemberCenterActivity.class);
                vipIntent.putExtra("eventCode", tabBean.getType());
                startActivity(vipIntent);
                break;
            case "page-home":
                // 底部tab中首页
                mRbCity.setChecked(true);
                break;
            case "page-task":
                // 任务大厅
                TaskListActivity.start(this);
                break;
            case "app-update":
                new UpdateVersionDialog(this, tabBean.getUrl(), tabBean.getContent()).show();
                break;
            case "page-personal-detail":
                if (tabBean.getParam() != null && tabBean.getParam().getUid() != 0) {
                    PersonalDetailsActivity.startDefault(this, "", "", (int) tabBean.getParam().getUid(), 1);
                }
                break;
        }
    }

    public final void showHomeGuide() {
        // Shown only after registration and only once ever. The flag is written before the overlay
        // is added.
        if (isRegister && !KvStore.getBoolean("isHomeGuide", false)) {
            KvStore.putBoolean("isHomeGuide", true);
            View view = LayoutInflater.from(this).inflate(R.layout.high_light_home, mFlContent, false);
            // The first button swaps to the second hint, and the second removes the overlay.
            view.findViewById(R.id.tv_bt1).setOnClickListener(v -> switchToSecondHint(view, v));
            view.findViewById(R.id.tv_bt2).setOnClickListener(v -> removeHighlightView(view, v));
            mFlContent.addView(view);
        }
    }

    public static void switchToSecondHint(View root, View v) {
        root.findViewById(R.id.ll_1).setVisibility(View.GONE);
        root.findViewById(R.id.ll_2).setVisibility(View.VISIBLE);
    }

    private void removeHighlightView(View view, View v) {
        mFlContent.removeView(view);
    }


    public final void initAdvertisement() {
        PermissionUtils.fromActivity(this)
                .request()
                .build()
                .onDenied(this::onAdvertClosed)
                .onGranted(this::onAdvertShown)
                .start();
    }


    /**
     * advertShown starts true, and the request outcome sets it.
     */
    private void onAdvertClosed(Context context, Void aVoid, Task task) {
        advertShown = false;
    }

    private void onAdvertShown(Void result) {
        advertShown = true;
    }
}
