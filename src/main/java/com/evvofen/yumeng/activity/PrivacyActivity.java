/*
 * Shows and edits the current user's privacy settings: a single-choice privacy level plus three
 * hide switches for distance, account and verification video. onCreate loads the cached user and
 * counts reviewed photos. initView fills the choice list by gender and wires the listeners, then
 * loadUserData maps the stored statuses onto the controls and subscribes to four subjects. Each UI
 * change is pushed into a subject, debounced, and turned into a sendPrivacyUpdate call where -1
 * marks fields left unchanged; success updates the cached user and failure rolls the control back.
 * onStop writes the switch states into the cached user and saves it.
 */
package com.evvofen.yumeng.activity;

import app.util.KvStore;
import app.util.Logger;
import app.util.StringUtils;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import io.reactivex.subjects.Subject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.AlbumPaymentDialog;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.SingleSelectView;
import com.evvofen.yumeng.widget.SwitchItem;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.VisitorDialog2;

import app.api.ApiService;

import app.citydb.CityForestStore;

import app.ui.callback.ResultCallback;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import analytics.Analytics;

/**
 * 隐私设置页面
 */
public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.personal_select)
    SingleSelectView mPersonalSelect;
    @BindView(R.id.tb_hide_distance)
    SwitchItem mTbHideDistance;
    @BindView(R.id.hide_account_tip)
    TextView mHideAccountTip;
    @BindView(R.id.tb_hide_account)
    SwitchItem mTbHideAccount;
    @BindView(R.id.block_title_verify_video)  //验证视频标题
    View mTitle;
    @BindView(R.id.tb_hide_verify_video)
    SwitchItem mTbHideVerifyVideo;

    private VisitorDialog2 vipDialog;
    private MainDialog verifyDialog;
    private MainDialog payCountDialog; //支付相册提示
    private MainDialog pictureTipDialog;
    private AlbumPaymentDialog albumPaymentDialog;
    /**
     * Cached user for the uid in KvStore. It is read in onCreate, replaced after returning from
     * the member center, and saved back in onStop. It may be null, in which case loadUserData
     * binds nothing and subscribes nothing.
     */
    private UserInfo userInfo;

    /**
     * Debouncing queues between the UI listeners and the network calls. selectSubject carries
     * server privacy values (1, 2, 3 or 4); the others carry a switch's checked state.
     */
    private Subject<Integer> selectSubject;
    private Subject<Boolean> hideDistanceSubject;
    private Subject<Boolean> hideAccountSubject;
    private Subject<Boolean> hideVideoSubject;
    /**
     * gender, nickname and avatar are copied from userInfo in loadUserData; gender stays 0 if no
     * user was found.
     */
    private int gender;
    private String nickname;
    private String avatar;
    /**
     * Album fee last confirmed in the payment dialog; it is written to the cached user in onStop.
     */
    private int photoLookCash = 0;
    /**
     * Counts photos whose reviewStatus is 1. Choice position 1 for users whose gender is not 0
     * needs at least 4 of them.
     */
    private int reviewedPhotoCount;  //已审核相册数量


    /**
     * Shared by the verify dialog. Confirming resets the choice list, opens VerifyActivity with
     * eventCode 7 and closes this screen; cancelling only resets the choice.
     */
    private ResultCallback verifyListener = new ResultCallback() {
        @Override
        public void onItemSelected(int position) {
            mPersonalSelect.restoreSelect();
            Intent intent = new Intent(PrivacyActivity.this, VerifyActivity.class);
            intent.putExtra("eventCode", 7);
            startActivity(intent);
            finish();
        }

        @Override
        public void cancel() {
            mPersonalSelect.restoreSelect();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PrivacyActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        // The subjects must exist before initView attaches listeners that push into them and
        // before loadUserData subscribes to them.
        selectSubject = io.reactivex.subjects.PublishSubject.create();
        hideDistanceSubject = io.reactivex.subjects.PublishSubject.create();
        hideAccountSubject = io.reactivex.subjects.PublishSubject.create();
        hideVideoSubject = io.reactivex.subjects.PublishSubject.create();
        // uid defaults to 0 when absent; the store lookup may then return null, which later
        // methods check.
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        List<PhotoInfo> photoInfos = CityForestStore.getInstance().getPhotoInfos();
        if (photoInfos != null) {
            for (PhotoInfo photoInfo : photoInfos) {
                if (photoInfo.getReviewStatus() == 1) {
                    reviewedPhotoCount++;
                }
            }
        }
        // initView must run before loadUserData so the choice list has its items before setSelect
        // picks an index.
        initView();
        loadUserData();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PrivacyActivity", "onCreate", false);
    }

    private void loadUserData() {
        if (userInfo == null) {
            return;
        }
        gender = userInfo.getGender();
        nickname = StringUtils.format(userInfo.getNickname());
        avatar = userInfo.getAvatar();
        // The account hint is shown only for gender 1, the same users whose account switch is
        // gated by VIP status.
        mHideAccountTip.setVisibility(gender==1?View.VISIBLE:View.GONE);

        int privacy = userInfo.getPrivacyStatus();
        boolean hideLocation = userInfo.getLocationStatus() == 0;
        boolean hideAccount = userInfo.getAccountStatus() == 0;
        boolean hideVideo = userInfo.getVideoVerifyStatus() == 0;

        // 将隐私状态换算成选项下标
        int roundPrivacy = 0;
        // Inverse of onPersonalSelected. Gender 0 has two choices: status 1 maps to index 0 and
        // status 4 to index 1. Other genders have three: 1 to 0, 2 to 1 and 4 to 2. Any other
        // status passes through as its own index; for example, gender 0 with status 3 selects
        // index 3.
        if (userInfo.getGender() == 0) {
            if (privacy != 1) {
                if (privacy == 4) {
                    roundPrivacy = 1;
                } else {
                    roundPrivacy = privacy;
                }
            }
        } else if (privacy != 1) {
            if (privacy == 2) {
                roundPrivacy = 1;
            } else if (privacy == 4) {
                roundPrivacy = 2;
            } else {
                roundPrivacy = privacy;
            }
        }
        mPersonalSelect.setSelect(roundPrivacy);
        mTbHideDistance.setChecked(hideLocation);
        mTbHideAccount.setChecked(hideAccount);
        mTbHideVerifyVideo.setChecked(hideVideo);
        // Selections are debounced for 200 ms and handled on the main thread, since
        // onPrivacySelected may show dialogs; several taps inside the window deliver only the last
        // value.
        Disposable disposable1 = selectSubject.throttleWithTimeout(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> onPrivacySelected(integer));
        // Switch changes are debounced for 800 ms, so toggling off and on quickly sends only the
        // final state. With no observeOn, these handlers run on the debounce timer's computation
        // thread, not the main thread.
        Disposable disposable2 = hideDistanceSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(isHideDistance -> onHideDistanceRequest(isHideDistance));
        Disposable disposable3 = hideAccountSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(isHideAccount -> onHideAccountRequest(isHideAccount));
        Disposable disposable4 = hideVideoSubject.throttleWithTimeout(800, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(isHideVideo -> onHideVideoRequest(isHideVideo));
        // Collected in the inherited disposable container, alongside the network requests added by
        // sendPrivacyUpdate.
        disposable.add(disposable1);
        disposable.add(disposable2);
        disposable.add(disposable3);
        disposable.add(disposable4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 22 is the member center opened from the VIP dialog. Re-reading the user lets
        // onHideAccountChanged see a changed VIP flag.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        }
    }

    private void initView() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTxtTitle.setText(getString(R.string.privacy_set));
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);

        // Without a user the choice list gets no items, but the listeners below are attached
        // regardless.
        if (userInfo != null) {
            String[] selectItems;
            if (userInfo.getGender() == 0) {
                selectItems = getResources().getStringArray(R.array.man_privacy_personal_detail);
            } else {
                selectItems = getResources().getStringArray(R.array.woman_privacy_personal_detail);
            }
            mPersonalSelect.setData(Arrays.asList(selectItems));
        }

        mPersonalSelect.setChooseListener(position -> onPersonalSelected(position));
        mTbHideDistance.setOnCheckedChangeListener((position, isChecked) -> onHideDistanceChanged(position, isChecked));
        mTbHideAccount.setOnCheckedChangeListener((position, isChecked) -> onHideAccountChanged(position, isChecked));
        mTbHideVerifyVideo.setOnCheckedChangeListener((position, isChecked) -> onHideVideoChanged(position, isChecked));
    }

    /**
     * Turns a list position into a server privacy value and queues it; positions follow the order
     * initView built for the user's gender. For a gender other than 0, position 1 (value 2) is
     * refused with a toast and the choice is reset unless at least 4 photos are reviewed.
     */
    private void onPersonalSelected(int position) {

        if (userInfo.getGender() != 0) {
            switch (position) {
                case 0:
                    selectSubject.onNext(1);
                    break;
                case 1:
                    if (reviewedPhotoCount < 4) {
                        ToastHelper.showShortToast(this, getString(R.string.add_picture_tip));
                        mPersonalSelect.restoreSelect();
                        return;
                    }
                    selectSubject.onNext(2);
                    break;
                case 2:
                    selectSubject.onNext(4);
                    break;
            }
        } else {
            // Gender 0 has two items: position 0 sends 1 and any other position sends 4.
            if (position == 0) {
                selectSubject.onNext(1);
            } else {
                selectSubject.onNext(4);
            }
        }
    }


    private void onHideDistanceChanged(int position, boolean isChecked) {
        hideDistanceSubject.onNext(isChecked);
    }

    /**
     * A checked switch means hide and is sent as status 0; unchecked sends 1. Account and video
     * use the same encoding, which loadUserData and onStop read and write back.
     */
    private void onHideDistanceRequest(Boolean isChecked) throws Exception {
        int status = 0;
        if (!isChecked) {
            status = 1;
        }
        updateLocationStatus(status);
    }

    private void onHideAccountChanged(int position, boolean isChecked) {
        if (userInfo == null) {
            return;
        }
        // Any non-zero isVip counts as membership.
        boolean isMember = false;
        if (userInfo.getIsVip()!=0){
            isMember = true;
        }
        // Gender 1 non-members cannot change this switch. It is flipped back to its previous state
        // (the opposite of isChecked) and the VIP dialog is shown; nothing is sent.
        if (userInfo.getGender()== 1) {
            if (!isMember) {
                if (isChecked) {
                    mTbHideAccount.setChecked(false);
                } else {
                    mTbHideAccount.setChecked(true);
                }
                showVipDialog();
            } else {
                hideAccountSubject.onNext(isChecked);
            }
        }else {
            hideAccountSubject.onNext(isChecked);
        }
    }
    private void onHideAccountRequest(Boolean isChecked) throws Exception {
        int status = 0;
        if (!isChecked) {
            status = 1;
        }
        updateAccountStatus(status);
    }
    private void onHideVideoChanged(int position, boolean isChecked) {
        hideVideoSubject.onNext(isChecked);
    }
    private void onHideVideoRequest(Boolean isChecked) throws Exception {
        int status = 0;
        if (!isChecked) {
            status = 1;
        }
        updateVideoStatus(status);
    }

    /**
     * Acts on the debounced value. Value 2 goes on to the fee dialogs only when verifyStatus is 2.
     * Otherwise gender 1 is offered verification, while other genders get a toast, a reset choice
     * and an error log. Value 3 asks for confirmation first. Any other value, such as 1 or 4, is
     * sent at once with no fee.
     */
    private void onPrivacySelected(Integer privacy) throws Exception {
        if (privacy == 2) {
            if (userInfo.getVerifyStatus() == 2) {
                showPayCountDialog();
            } else {
                if (gender == 1) {
                    showVerifyDialog(0);
                } else {
                    ToastHelper.showShortToast(App.getInstance(), getString(R.string.no_reliable_user_tip));
                    mPersonalSelect.restoreSelect();
                    String data_error = "数据错误：当前男性用户未认证，不符合注册即可靠状态";
                    Logger.error("PrivacyActivity", "initData: "+data_error);
                }
            }
        } else if (privacy == 3) {
            showPictureTipDialog();
        } else {
            if (privacy == 4) {
                Analytics.trackEvent("点击隐身", 128);
            }
            sendSettingType(privacy, -1);
        }
    }

    /**
     * Each wrapper sends one field and -1 for all the others, which the result handlers read as
     * unchanged.
     */
    private void sendSettingType(int privacyStatus, int fee) {
        sendPrivacyUpdate(privacyStatus, fee, -1, -1, -1, -1);
    }

    private void updateLocationStatus(int status) {
        sendPrivacyUpdate(-1, -1, status, -1, -1, -1);
    }

    private void updateAccountStatus(int status) {
        sendPrivacyUpdate(-1, -1, -1, status, -1, -1);
    }

    private void updateVideoStatus(int status) {
        sendPrivacyUpdate(-1, -1, -1, -1, status, -1);
    }


    /**
     * Success handler for sendPrivacyUpdate. It holds the activity weakly so a pending request
     * does not keep a closed screen alive; if the activity is gone, even the toast is skipped.
     */
    private static class PrivacyStatusConsumer implements Consumer<ResultObject> {
        private WeakReference<PrivacyActivity> activityRef;
        private int privacyStatus;

        public PrivacyStatusConsumer(PrivacyActivity activity, int privacyStatus) {
            activityRef = new WeakReference<>(activity);
            this.privacyStatus = privacyStatus;
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.set_success));

            // Only the privacy level is stored here; switch states reach the cached user in
            // onStop, read from the switches themselves.
            UserInfo userInfo = activityRef.get().userInfo;
            // -1 表示本次请求未修改隐私状态
            if (privacyStatus > 0) {
                userInfo.setPrivacyStatus(privacyStatus);
            }
        }
    }

    /**
     * Failure handler that undoes the UI change behind the request, using the values that were
     * sent. A privacy level above 0 resets the choice list, and any switch status of 0 or more
     * sets the switch checked only if that status was 1. For example, hiding distance sends 0, so
     * on failure setChecked(false) returns the switch to shown.
     */
    private static class UpdateErrorCallback extends ErrorHandler {
        private WeakReference<PrivacyActivity> activityRef;
        private int albumType;
        private int distanceValue;
        private int accountValue;

        private int videoValue;

        public UpdateErrorCallback(PrivacyActivity activity, int albumType, int distanceValue, int accountValue, int videoValue, String simpleRespLe) {
            super(simpleRespLe);
            activityRef = new WeakReference<>(activity);
            this.albumType = albumType;
            this.distanceValue = distanceValue;
            this.accountValue = accountValue;
            this.videoValue = videoValue;
        }

        @Override
        public void showError(ForestException exception) {
            // The toast is shown even when the activity is gone. The server message is preferred,
            // with a generic text when it is empty.
            ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(exception.getMessage()) ? App.getInstance().getString(R.string.setting_error) : exception.getMessage());
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PrivacyActivity activity = activityRef.get();
            if (albumType > 0) {
                activity.mPersonalSelect.restoreSelect();
            }
            if (distanceValue >= 0) {
                activity.mTbHideDistance.setChecked(distanceValue==1);
            }
            if (accountValue >= 0) {
                activity.mTbHideAccount.setChecked(accountValue==1);
            }
            if (videoValue >= 0) {
                activity.mTbHideVerifyVideo.setChecked(videoValue==1);
            }
        }
    }

    /**
     * Created once and reused. Type 0 explains the album fee; any other type explains the video
     * fee. The text is refreshed on every call, and show is skipped if the dialog is already
     * visible.
     */
    private void showVerifyDialog(int type) {
        if (verifyDialog == null) {
            verifyDialog = new MainDialog(this);
            verifyDialog.setListener(verifyListener);
        }
        if (type == 0) {
            verifyDialog.showTitle(getString(R.string.you_no_verify));
            verifyDialog.showContent(getString(R.string.verify_can_set_pay_album));
        } else {
            verifyDialog.showTitle(getString(R.string.you_no_verify));
            verifyDialog.showContent(getString(R.string.godness_can_set_pay_video));
        }
        if (verifyDialog.isShowing()) {
            return;
        }
        verifyDialog.show();
    }

    /**
     * Parameters equal to -1 mean unchanged. privacyStatus goes to both handlers, so success
     * updates the cached level and failure resets the choice. verifyStatus is always -1 here,
     * because every wrapper in this class passes -1.
     */
    private void sendPrivacyUpdate(int privacyStatus, int fee,int distanceValue, int accountValue, int videoValue, int verifyStatus) {
        Disposable request = ApiService.getInstance().updatePrivacy(privacyStatus, fee, distanceValue, accountValue, videoValue,verifyStatus)
                .subscribe(new PrivacyStatusConsumer(PrivacyActivity.this, privacyStatus),
                new UpdateErrorCallback(this,privacyStatus, distanceValue, accountValue,videoValue,"/n3/edcr/yrbnvsq"));
        disposable.add(request);
    }

    /**
     * Built once, with a title naming gender 1 as man and any other gender as woman, and made
     * non-cancelable so a choice must be made. Position 0 opens the fee dialog; any other choice,
     * or cancel, resets the selection.
     */
    private void showPayCountDialog() {
        if (payCountDialog == null) {
            payCountDialog = new MainDialog(this);
            payCountDialog.showTitle(getString(R.string.every) + (gender == 1 ? getString(R.string.man) : getString(R.string.woman)) + getString(R.string.set_pay_count_tip));
            payCountDialog.setCancelable(false);
            payCountDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    if (position == 0) {
                        showAlbumPaymentDialog();
                    } else {
                        mPersonalSelect.restoreSelect();
                    }
                }

                @Override
                public void cancel() {
                    mPersonalSelect.restoreSelect();
                }
            });
        }
        if (payCountDialog.isShowing()) {
            return;
        }
        payCountDialog.show();
    }

    /**
     * Confirmation for privacy value 3. Confirming sends it with no fee; cancelling resets the
     * choice.
     */
    private void showPictureTipDialog() {
        if (pictureTipDialog == null) {
            pictureTipDialog = new MainDialog(this);
            pictureTipDialog.showTitle(getString(R.string.send_picture_can_look_you_tip));
            pictureTipDialog.setCancelable(false);
            pictureTipDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    sendSettingType(3, -1);
                }

                @Override
                public void cancel() {
                    mPersonalSelect.restoreSelect();
                }
            });
        }
        if (pictureTipDialog.isShowing()) {
            return;
        }
        pictureTipDialog.show();
    }

    /**
     * The dialog keeps the nickname and avatar from its first creation, while its listener is
     * replaced on every call. Confirming records the fee for onStop and sends privacy 2 with it;
     * cancelling sends nothing.
     */
    private void showAlbumPaymentDialog() {
        if (albumPaymentDialog == null) {
            albumPaymentDialog = new AlbumPaymentDialog(this, nickname, avatar);
        }
        albumPaymentDialog.setListener(new AlbumPaymentDialog.PaymentListener() {
            @Override
            public void onConfirm(int pay) {
                photoLookCash = pay;
                sendSettingType(2, pay);
            }

            @Override
            public void cancel() {
            }
        });
        if (albumPaymentDialog.isShowing()) {
            return;
        }
        albumPaymentDialog.show();
    }

    /**
     * The member center is opened with request 22, which onActivityResult handles. Both outcomes
     * also reset the choice list.
     */
    private void showVipDialog() {
        if (vipDialog == null) {
            vipDialog = new VisitorDialog2(this, getString(R.string.vip_can_set_stealth));
            vipDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    Intent intent = new Intent(PrivacyActivity.this, MemberCenterActivity.class);
                    startActivityForResult(intent, 22);
                    mPersonalSelect.restoreSelect();
                }

                @Override
                public void cancel() {
                    mPersonalSelect.restoreSelect();
                }
            });
        }
        vipDialog.show();
    }


    /**
     * Saves the current switch states to the store, using the same encoding as the requests
     * (checked is 0), together with the last confirmed fee. It also dismisses the fee dialogs so
     * they are not left open.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (userInfo != null) {
            userInfo.setLocationStatus(mTbHideDistance.isChecked() ? 0 : 1);
            userInfo.setAccountStatus(mTbHideAccount.isChecked() ? 0 : 1);
            userInfo.setVideoVerifyStatus(mTbHideVerifyVideo.isChecked() ? 0 : 1);
            userInfo.setPhotoLookCash(photoLookCash);
            CityForestStore.getInstance().updateUserInfo(userInfo);
        }
        if (payCountDialog != null && payCountDialog.isShowing()) {
            payCountDialog.dismiss();

        }
        if (albumPaymentDialog != null && albumPaymentDialog.isShowing()) {
            albumPaymentDialog.dismiss();
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PrivacyActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PrivacyActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PrivacyActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PrivacyActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PrivacyActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PrivacyActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PrivacyActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Only the back arrow is bound here; it behaves like the system back key.
     */
    @OnClick({R.id.iv_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
        }
    }



}
