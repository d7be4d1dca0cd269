/*
 * Screen of push-notification switches that loads each switch's state from the server, shows it,
 * and then turns user toggles into update calls. A fetch fills the switches through
 * PushListConsumer and applyPushBeans, and only after that fetch ends, in success or error, does
 * bindSwitchListeners attach switchListener. Each toggle is pushed into that switch's own
 * PublishSubject, debounced, and handed to a handler that calls updatePushSetting with a numeric
 * type code, or updatePushNoDisturb for the private switch. All requests and subject subscriptions
 * are collected in the inherited disposable, which onDestroy disposes.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;

import io.reactivex.subjects.PublishSubject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.PushBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.SwitchItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;

import errors.ErrorHandler;

import app.api.ApiService;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessagePushActivity extends BaseActivity {
    /**
     * Shows the result of one setting update as a short toast. It holds the activity only through
     * a WeakReference, so a pending request does not keep a finished screen reachable, and it
     * shows nothing once the activity has been collected.
     */
    public static class SetResultConsumer implements Consumer<ResultObject> {
        public WeakReference<MessagePushActivity> activityRef;

        public SetResultConsumer(MessagePushActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef != null && activityRef.get() != null) {
                // Builds the text from two string resources: "set" plus "success" when getRet() is
                // 0, and "fail" for any other value; the toast uses the application context, not
                // the activity.
                ToastHelper.showShortToast(App.getInstance(), activityRef.get().getString(R.string.set) + (resultObject.getRet() == 0 ? activityRef.get().getString(R.string.success) : activityRef.get().getString(R.string.fail)));
            }
        }
    }

    /**
     * Receives the fetched switch list, also through a WeakReference, and does nothing if the
     * activity is gone.
     */
    public static class PushListConsumer implements Consumer<List<PushBean>> {
        public WeakReference<MessagePushActivity> activityRef;

        public PushListConsumer(MessagePushActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<PushBean> souces) {
            if (activityRef != null && activityRef.get() != null) {
                MessagePushActivity activity = activityRef.get();
                // Applies the list first, because applyPushBeans ends by binding the listeners;
                // the loading dialog opened in loadPushSettings is closed afterwards.
                activity.applyPushBeans(souces);
                activity.dismissTipDialog();
            }
        }
    }

    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.layout_revenue_alert)
    public SwitchItem mLayoutRevenueAlert;
    @BindView(R.id.layout_view_application)
    public SwitchItem mLayoutViewApplication;
    @BindView(R.id.layout_broadcast)
    public SwitchItem mLayoutBroadcast;
    @BindView(R.id.layout_connect_mic)
    public SwitchItem mLayoutConnectMic;
    @BindView(R.id.layout_appraise_notice)
    public SwitchItem mLayoutAppraiseNotice;
    @BindView(R.id.layout_forest)
    public SwitchItem mLayoutForest;

    @BindView(R.id.layout_account)
    public SwitchItem mLayoutAccount;
    @BindView(R.id.layout_like)
    public SwitchItem mLayoutLike;
    @BindView(R.id.layout_comment)
    public SwitchItem mLayoutComment;
    @BindView(R.id.layout_sign_up)
    public SwitchItem mLayoutSignUp;

    @BindView(R.id.layout_private)
    public SwitchItem mLayoutPrivate;
    @BindView(R.id.layout_sms)
    public SwitchItem mLayoutSMS;
    @BindView(R.id.layout_wechat)
    public SwitchItem mLayoutWechat;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * One subject per switch, all created in setupSubscriptions; they must exist before
     * switchListener can fire, which holds because listeners are bound only after the fetch that
     * setupSubscriptions starts at its end.
     */
    public PublishSubject<Boolean> revenueAlertSubject;
    public PublishSubject<Boolean> viewApplicationSubject;
    public PublishSubject<Boolean> broadcastSubject;
    public PublishSubject<Boolean> connectMicSubject;
    public PublishSubject<Boolean> appraiseNoticeSubject;
    public PublishSubject<Boolean> forestSubject;

    public PublishSubject<Boolean> accountSubject;
    public PublishSubject<Boolean> likeSubject;
    public PublishSubject<Boolean> commentSubject;
    public PublishSubject<Boolean> signUpSubject;

    public PublishSubject<Boolean> privateSubject;

    public PublishSubject<Boolean> smsSubject;
    public PublishSubject<Boolean> wechatSubject;

    /**
     * One shared listener for all thirteen switches; it tells them apart by the layout id it
     * receives and forwards the new checked state to the matching subject, and ids with no case
     * are ignored.
     */
    public SwitchItem.OnCheckedChangeListener switchListener = new SwitchItem.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(int id, boolean checked) {
            switch (id) {
                case R.id.layout_revenue_alert:
                    revenueAlertSubject.onNext(checked);
                    break;
                case R.id.layout_view_application:
                    viewApplicationSubject.onNext(checked);
                    break;
                case R.id.layout_broadcast:
                    broadcastSubject.onNext(checked);
                    break;
                case R.id.layout_connect_mic:
                    connectMicSubject.onNext(checked);
                    break;
                case R.id.layout_appraise_notice:
                    appraiseNoticeSubject.onNext(checked);
                    break;
                case R.id.layout_forest:
                    forestSubject.onNext(checked);
                    break;

                case R.id.layout_account:
                    accountSubject.onNext(checked);
                    break;
                case R.id.layout_like:
                    likeSubject.onNext(checked);
                    break;
                case R.id.layout_comment:
                    commentSubject.onNext(checked);
                    break;
                case R.id.layout_sign_up:
                    signUpSubject.onNext(checked);
                    break;

                case R.id.layout_private:
                    privateSubject.onNext(checked);
                    break;
                case R.id.layout_sms:
                    smsSubject.onNext(checked);
                    break;
                case R.id.layout_wechat:
                    wechatSubject.onNext(checked);
                    break;
            }
        }
    };

    /**
     * Must run after ButterKnife.bind, since it reads mLayoutPrivate, and it creates the subjects
     * before loadPushSettings can lead to listeners being bound.
     */
    public final void setupSubscriptions() {
        revenueAlertSubject = PublishSubject.create();
        viewApplicationSubject = PublishSubject.create();
        broadcastSubject = PublishSubject.create();
        connectMicSubject = PublishSubject.create();
        appraiseNoticeSubject = PublishSubject.create();
        forestSubject = PublishSubject.create();

        accountSubject = PublishSubject.create();
        likeSubject = PublishSubject.create();
        commentSubject = PublishSubject.create();
        signUpSubject = PublishSubject.create();

        privateSubject = PublishSubject.create();
        smsSubject = PublishSubject.create();
        wechatSubject = PublishSubject.create();

        // Rapid toggles are throttled so only the settled state is sent
        disposable.add(revenueAlertSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onRevenueAlertChanged(checked)));
        // throttleWithTimeout emits a value only after 800 ms with no newer one; toggles at 0, 300
        // and 500 ms send just the 500 ms state, at about 1300 ms, and observeOn moves that
        // handler call back to the main thread.
        disposable.add(viewApplicationSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onViewApplicationChanged(checked)));
        disposable.add(broadcastSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onBroadcastChanged(checked)));
        disposable.add(connectMicSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onConnectMicChanged(checked)));
        disposable.add(appraiseNoticeSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onAppraiseNoticeChanged(checked)));
        disposable.add(forestSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onForestChanged(checked)));

        disposable.add(accountSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onAccountChanged(checked)));
        disposable.add(likeSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onLikeChanged(checked)));
        disposable.add(commentSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onCommentChanged(checked)));
        disposable.add(signUpSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onSignUpChanged(checked)));

        disposable.add(privateSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onPrivateChanged(checked)));
        disposable.add(smsSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onSmsChanged(checked)));
        disposable.add(wechatSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(checked -> onWechatChanged(checked)));

        // The private switch is read from the local NIM no-disturb config, not from the server
        // list, and is shown inverted: an open no-disturb config means the switch starts
        // unchecked.
        boolean open = NIMClient.getService(MixPushService.class).getPushNoDisturbConfig().isOpen();
        mLayoutPrivate.setChecked(!open);

        loadPushSettings();
    }

    /**
     * Type code 101 is the same code applyPushBeans maps to this switch; a checked value is sent
     * as status 1 and an unchecked one as 0.
     */
    private void onRevenueAlertChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutRevenueAlert, 101, value ? 1 : 0);
    }

    private void onViewApplicationChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutViewApplication, 102, value ? 1 : 0);
    }

    private void onBroadcastChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutBroadcast, 103, value ? 1 : 0);
    }

    private void onConnectMicChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutConnectMic, 104, value ? 1 : 0);
    }

    private void onAppraiseNoticeChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutAppraiseNotice, 105, value ? 1 : 0);
    }

    private void onForestChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutForest, 106, value ? 1 : 0);
    }

    private void onAccountChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutAccount, 107, value ? 1 : 0);
    }

    private void onLikeChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutLike, 108, value ? 1 : 0);
    }

    private void onCommentChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutComment, 109, value ? 1 : 0);
    }

    private void onSignUpChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutSignUp, 110, value ? 1 : 0);
    }

    /**
     * The only handler that makes no server call; the change goes to the NIM push config instead.
     */
    private void onPrivateChanged(Boolean value) throws Exception {
        updatePushNoDisturb(mLayoutPrivate, value);
    }

    /**
     * Codes 120 and 121 continue the mapping used in applyPushBeans, so changing a code here needs
     * the same change there.
     */
    private void onSmsChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutSMS, 120, value ? 1 : 0);
    }

    private void onWechatChanged(Boolean value) throws Exception {
        updatePushSetting(mLayoutWechat, 121, value ? 1 : 0);
    }

    /**
     * Sets the title text and shows the image view bound to R.id.iv_image.
     */
    public final void initView() {
        mTxtTitle.setText(getString(R.string.push_set));
        mIvImage.setVisibility(View.VISIBLE);
    }

    /**
     * showTip(null) opens the loading dialog, which is closed on both the success path in
     * PushListConsumer and the error path below.
     */
    public final void loadPushSettings() {
        showTip(null);
        disposable.add(ApiService.getInstance().fetchPushList().subscribe(new PushListConsumer(this),
                new ErrorHandler("/n3/edcr/yedu-jbdz") {
                    @Override
                    public void showError(ForestException e) {
                        dismissTipDialog();
                        String message = e.getMessage();
                        // Falls back to the get_push_set_error resource when the exception carries
                        // an empty or null message.
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(message) ? getString(R.string.get_push_set_error) : message);
                        // Listeners are still bound after a failed fetch, so the switches stay
                        // usable with whatever state they had before.
                        bindSwitchListeners();
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
        // Binding comes before initView and setupSubscriptions because both read the bound view
        // fields.
        ButterKnife.bind(this);
        initView();
        setupSubscriptions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here ends the subject subscriptions and any request still in flight, so no
        // consumer runs against a destroyed screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.iv_image, R.id.txt_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Called at the end of both fetch paths; setChecked calls made before this point run with no
     * listener attached here, so they do not send updates back to the server.
     */
    public final void bindSwitchListeners() {
        mLayoutRevenueAlert.setOnCheckedChangeListener(switchListener);
        mLayoutViewApplication.setOnCheckedChangeListener(switchListener);
        mLayoutBroadcast.setOnCheckedChangeListener(switchListener);
        mLayoutConnectMic.setOnCheckedChangeListener(switchListener);
        mLayoutAppraiseNotice.setOnCheckedChangeListener(switchListener);
        mLayoutForest.setOnCheckedChangeListener(switchListener);

        mLayoutAccount.setOnCheckedChangeListener(switchListener);
        mLayoutLike.setOnCheckedChangeListener(switchListener);
        mLayoutComment.setOnCheckedChangeListener(switchListener);
        mLayoutSignUp.setOnCheckedChangeListener(switchListener);

        mLayoutPrivate.setOnCheckedChangeListener(switchListener);
        mLayoutSMS.setOnCheckedChangeListener(switchListener);
        mLayoutWechat.setOnCheckedChangeListener(switchListener);
    }

    public final void updatePushNoDisturb(SwitchItem switchItem, boolean checked) {
        // A checked switch means pushes are wanted, so no-disturb mode is turned off
        NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(!checked, "00:00", "00:01");
        ToastHelper.showShortToast(App.getInstance(), getString(R.string.set_success));
    }

    public final void updatePushSetting(SwitchItem switchItem, int type, int status) {
        // Sends one switch's new status to the server; a returned result goes to SetResultConsumer
        // and a failure to the handler below.
        disposable.add(ApiService.getInstance().updateStatus(type, status)
                .subscribe(new SetResultConsumer(this),
                        new ErrorHandler("/n3/edcr/yedu-dcz") {
                            @Override
                            public void showError(ForestException e) {
                                ToastHelper.showShortToast(App.getInstance(), getString(R.string.set_error));
                                // On failure the switch is moved back to its previous position: a
                                // failed request to turn it on (status 1) sets it unchecked, and a
                                // failed request to turn it off (status 0) sets it checked.
                                switchItem.setChecked(status == 0);
                            }
                        }));
    }

    /**
     * Sets each switch from its entry in the list: status 1 means checked and any other status
     * unchecked, so a status of 2 also shows as off.
     */
    public final void applyPushBeans(List<PushBean> sources) {
        for (PushBean in : sources) {
            // Types with no case are skipped, switches with no entry in the list keep their
            // current state, and the private switch is never set from this list.
            switch (in.getType()) {
                case 101:
                    mLayoutRevenueAlert.setChecked(in.getStatus() == 1);
                    break;
                case 102:
                    mLayoutViewApplication.setChecked(in.getStatus() == 1);
                    break;
                case 103:
                    mLayoutBroadcast.setChecked(in.getStatus() == 1);
                    break;
                case 104:
                    mLayoutConnectMic.setChecked(in.getStatus() == 1);
                    break;
                case 105:
                    mLayoutAppraiseNotice.setChecked(in.getStatus() == 1);
                    break;
                case 106:
                    mLayoutForest.setChecked(in.getStatus() == 1);
                    break;
                case 107:
                    mLayoutAccount.setChecked(in.getStatus() == 1);
                    break;
                case 108:
                    mLayoutLike.setChecked(in.getStatus() == 1);
                    break;
                case 109:
                    mLayoutComment.setChecked(in.getStatus() == 1);
                    break;
                case 110:
                    mLayoutSignUp.setChecked(in.getStatus() == 1);
                    break;
                case 120:
                    mLayoutSMS.setChecked(in.getStatus() == 1);
                    break;
                case 121:
                    mLayoutWechat.setChecked(in.getStatus() == 1);
                    break;
            }
        }
        // Listeners are attached only after every switch has been set, so values loaded from the
        // server are not treated as user toggles.
        bindSwitchListeners();
    }
}
