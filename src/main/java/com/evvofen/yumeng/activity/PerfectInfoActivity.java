/*
 * Collects an avatar, nickname, age and gender on a profile-completion screen and submits them to
 * the server. onCreate sets up the nickname input and an optional default avatar, then asks for
 * phone-state, storage and location permissions one after another; location outcomes start a
 * LocationHelper. Tapping the avatar asks for storage permission and opens a one-image gallery,
 * and onActivityResult uploads the pick through OssUploadManager, whose callback fills avatarUrl
 * and the two id fields. onNextClicked validates the inputs before submitInfo posts a sorted map,
 * and UserInfoConsumer then routes to the invitation-code or main screen. Both async callbacks
 * hold the activity only through a WeakReference.
 */
package com.evvofen.yumeng.activity;

import analytics.Analytics;
import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;
import listener.PermissionCallback;
import io.reactivex.functions.Consumer;
import app.core.LocationHelper;
import app.core.OneClickLoginManager;
import app.core.PermissionRequester;
import app.core.PermissionType;
import errors.ErrorHandler;
import app.im.helper.NimHelper;
import com.bumptech.glide.request.RequestOptions;
import app.ui.callback.ResultCallback;
import permission.PermissionUtils;
import io.reactivex.disposables.Disposable;
import app.ui.UploadProgressDialog;
import app.util.ClickFilter;
import app.util.ColorTextUtils;
import app.util.FileUtils2;
import app.util.KvStore;
import app.util.PictureSelectorConfig;
import app.util.PlusInputFilter;
import app.util.ToastHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.OptionPicker;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PerfectInfoActivity extends BaseActivity {

    @BindView(R.id.iv_photo)
    public RoundedImageView mIvPhoto;
    @BindView(R.id.et_nickname)
    public EditText mEtNickname;
    @BindView(R.id.ll_male)
    public LinearLayout mLlMale;
    @BindView(R.id.ll_female)
    public LinearLayout mLlFemale;
    @BindView(R.id.tv_age)
    public TextView mTvAge;
    @BindView(R.id.iv_male)
    public ImageView mIvMale;
    @BindView(R.id.iv_female)
    public ImageView mIvFemale;
    @BindView(R.id.tv_male)
    public TextView mTvMale;
    @BindView(R.id.tv_female)
    public TextView mTvFemale;
    @BindView(R.id.bt_next)
    public Button mBtNext;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;

    /**
     * Created lazily by showLoadingDialog and only ever used to start and stop location; stays
     * null if no location permission callback ran.
     */
    public LocationHelper loadingDialog;
    /**
     * Null until either the audit branch in onCreate or a successful upload sets it; onNextClicked
     * refuses to go on while it is empty, and submitInfo compares it against defaultAvatar to pick
     * the avatar key format.
     */
    public String avatarUrl;
    /**
     * Stays -1 until a gender row is tapped; the click handler sets 0 for male and 1 for female,
     * and onNextClicked asks for a choice while it is -1.
     */
    public int gender = -1;
    /**
     * Overwritten from KvStore only when the yingyongbaoAudit flag is 1, in which case avatarUrl
     * starts equal to it and submitInfo sends it without the thumbnail prefix.
     */
    public String defaultAvatar = "";
    /**
     * Built on the first showAgePicker call and reused afterwards, so the list and the last
     * selection survive between openings.
     */
    public OptionPicker<String> agePicker;
    public Map<String, Object> trackParams = new HashMap<>();
    /**
     * Taken from the first uploaded bean's origin id; submitInfo sends it as avatarRequestId only
     * when it is non-null.
     */
    public String avatarRequestId;
    /**
     * Taken from the first uploaded bean's thumbnail id and sent as blurAvatarRequestId only when
     * non-null.
     */
    public String thumbnailId;

    public static void start(Context context) {
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info_new);
        ButterKnife.bind(this);

        mTxtTitle.setText(R.string.perfect_info_title);
        // PlusInputFilter runs first, then input is capped at 8 characters.
        mEtNickname.setFilters(new InputFilter[]{new PlusInputFilter(),new InputFilter.LengthFilter(8)});

        // When the flag is 1 the screen starts with a server default avatar, so the avatar check
        // in onNextClicked already passes; the image URL is the stored ossImageUrl prefix with the
        // avatar path, such as public/default-head.png, appended.
        int yingyongbaoAudit = KvStore.getInt("yingyongbaoAudit", 0);
        if (yingyongbaoAudit == 1) {
            defaultAvatar = KvStore.getString("defaultAvatar", "public/default-head.png");
            avatarUrl = defaultAvatar;
            String ossImageUrl = KvStore.getString("ossImageUrl", "");
            String url = ossImageUrl + defaultAvatar;
            // Loads through the application context with the same placeholder and circle crop used
            // after an upload.
            Glide.with(App.getInstance()).load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_mrtx))
                    .apply(RequestOptions.circleCropTransform())
                    .into(mIvPhoto);
        }

        setNicknameTouchListener();

        Analytics.trackEvent("进入完善资料页1", 1500);

        // Permissions are asked one at a time in list order. Each callback increments
        // permissionIndex and calls requestPermissionAtIndex, which skips the fast-click check.
        this.permissionList.add(PermissionType.PHONE_STATE);
        this.permissionList.add(PermissionType.STORAGE);
        this.permissionList.add(PermissionType.LOCATION);
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location was only started if showLoadingDialog ran, so the helper may still be null
        // here.
        if (loadingDialog != null) {
            loadingDialog.stopLocation();
        }
    }

    /**
     * Repeated calls reuse the one LocationHelper and call startLocation on it again.
     */
    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LocationHelper();
        }
        loadingDialog.startLocation();
    }

    /**
     * Position in permissionList of the next permission to request; each callback advances it by
     * one, and the chain stops once it reaches the list size.
     */
    public int permissionIndex;
    public List<PermissionType> permissionList = new ArrayList<>();

    /**
     * Entry point of the permission chain, guarded by ClickFilter so that a fast repeat call
     * returns without requesting anything.
     */
    public void requestPermissions() {
        // The chained calls from the permission callbacks go to requestPermissionAtIndex directly.
        if (ClickFilter.isFastClick()) {
            return;
        }
        requestPermissionAtIndex();
    }

    /**
     * With the list built in onCreate, index 0 requests PHONE_STATE, 1 STORAGE and 2 LOCATION, and
     * at index 3 the size check ends the chain. The tag is the class name plus the index, such as
     * the class name followed by 2 for location.
     */
    private void requestPermissionAtIndex() {
        if (permissionList.size() <= permissionIndex) {
            return;
        }

        PermissionType permissionType = permissionList.get(permissionIndex);
        // Stops the chain when the activity is already gone, because the callback would otherwise
        // keep requesting on a dead screen.
        if (NimHelper.isActivityDestroyed(this)) {
            return;
        }
        PermissionRequester.getInstance().requestPermission(PerfectInfoActivity.this,
                PerfectInfoActivity.class.getName() + permissionIndex, new PermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean neverAsk) {
                        // Location is started for the LOCATION step whether it is granted or
                        // denied.
                        if (permissionType == PermissionType.LOCATION) {
                            showLoadingDialog();
                        }

                        // A denied fine-location permission starts location again and is tracked;
                        // a denied storage write permission is only tracked.
                        for (String permission : permissions) {
                            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                                Analytics.trackEvent("拒绝读写权限", 1206);

                            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                                showLoadingDialog();
                                Analytics.trackEvent("拒绝设备定位权限", 1204);
                            }
                        }
                        // The index advances on denial as well as on grant, so a refusal never
                        // stalls the rest of the chain.
                        permissionIndex++;
                        requestPermissionAtIndex();
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (permissionType == PermissionType.LOCATION) {
                            showLoadingDialog();
                        }
                        Analytics.trackEvent("同意设备定位权限", 1203);
                        Analytics.trackEvent("同意读写权限", 1205);
                        permissionIndex++;
                        requestPermissionAtIndex();
                    }
                }, permissionType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in openGallery6; cancelled picks and other
        // codes, including the settings screen's code 1, are ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            Analytics.trackEvent("注册完善资料页1-头像-完成", 1502);

            // The selector is limited to exactly one image by its min and max counts, so the first
            // entry is the pick.
            LocalMedia actualImage = selectList.get(0);

            String path = FileUtils2.getAvailablePath(actualImage);

            // The progress dialog shown here is updated by onProgress and closed by onComplete.
            showProgressDialog();
            OssUploadManager instance = OssUploadManager.getInstance(new AvatarUploadCallback(PerfectInfoActivity.this));
            instance.uploadSingleFile(UploadFileType.AVATAR, path);

        }
    }

    /**
     * Upload listener that reaches the activity through a WeakReference so a slow upload does not
     * keep a closed screen alive; each callback returns early once the activity is gone.
     */
    public static class AvatarUploadCallback implements UploadListener {

        public WeakReference<PerfectInfoActivity> activityRef;

        public AvatarUploadCallback(PerfectInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int progress) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Progress is applied only while the base class dialog is showing.
            UploadProgressDialog dialog = activityRef.get().progressDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.setProgress(progress);
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> imageBeans, int uploadCount) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PerfectInfoActivity activity = activityRef.get();

            // A null or empty result shows an error toast and leaves avatarUrl and both ids
            // unchanged.
            if (imageBeans == null || imageBeans.isEmpty()) {
                activity.dismissProgressDialog();
                ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.upload_headimg_error));
                return;
            }
            Analytics.trackEvent("注册完善资料页1-头像-上传完成", 1503);

            // The field keeps the bean's URL, which submitInfo later sends, while the preview
            // loads the bean's path.
            String thumbnailUrl = imageBeans.get(0).getUrl();
            activity.avatarUrl = thumbnailUrl;
            activity.avatarRequestId = imageBeans.get(0).getOriginId();
            activity.thumbnailId = imageBeans.get(0).getThumbnailId();
            Glide.with(App.getInstance()).load(imageBeans.get(0).getPath())
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_mrtx))
                    .apply(RequestOptions.circleCropTransform())
                    .into(activity.mIvPhoto);
            activity.dismissProgressDialog();
        }
    }

    /**
     * Returns false so the touch is not consumed and the EditText still takes focus and opens the
     * keyboard.
     */
    public static boolean onNicknameTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Analytics.trackEvent("注册完善资料页1-昵称", 1504);
        }
        return false;
    }

    public final void setNicknameTouchListener() {
        mEtNickname.setOnTouchListener(PerfectInfoActivity::onNicknameTouch);
    }

    /**
     * One handler for all tappable views, dispatched by view id.
     */
    @OnClick({R.id.iv_photo, R.id.ll_male, R.id.ll_female, R.id.tv_age, R.id.bt_next, R.id.iv_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                Analytics.trackEvent("注册完善资料页1-头像", 1501);
                checkStoragePermission();
                break;
            case R.id.ll_male:
                Analytics.trackEvent("注册完善资料页1-性别选择-男性", 1506);
                // Gender 0 selects all three male views and clears the three female views, so only
                // one row ever looks chosen.
                this.gender = 0;
                mLlMale.setSelected(true);
                mIvMale.setSelected(true);
                mTvMale.setSelected(true);

                mLlFemale.setSelected(false);
                mIvFemale.setSelected(false);
                mTvFemale.setSelected(false);

                break;
            case R.id.ll_female:
                Analytics.trackEvent("注册完善资料页1-性别选择-女性", 1507);
                this.gender = 1;
                mLlFemale.setSelected(true);
                mIvFemale.setSelected(true);
                mTvFemale.setSelected(true);

                mLlMale.setSelected(false);
                mIvMale.setSelected(false);
                mTvMale.setSelected(false);

                break;
            case R.id.tv_age:
                Analytics.trackEvent("注册完善资料页1-年龄", 1505);

                // The keyboard is hidden first so it does not cover the picker.
                hideKeyboard();

                showAgePicker();
                break;
            case R.id.bt_next:
                onNextClicked();
                break;
            case R.id.iv_image:
                OneClickLoginManager.getInstance().startOneClickLogin(PerfectInfoActivity.this);
                break;
        }
    }

    public final void checkStoragePermission() {
        if (NimHelper.isActivityDestroyed(this)) {
            return;
        }
        // Uses the bare class name as the request tag, unlike the chain in
        // requestPermissionAtIndex, which appends an index.
        PermissionRequester.getInstance().requestPermission(PerfectInfoActivity.this, PerfectInfoActivity.class.getName(), new PermissionCallback() {
            // Created on the first denial and kept in this callback object, so later denials reuse
            // the same dialog.
            public PermissionSettingDialog settingDialog;

            @Override
            public void onDenied(List<String> permissions, boolean neverAsk) {
                // The settings dialog is shown only when PermissionUtils reports that one of the
                // denied permissions is still not granted.
                if (PermissionUtils.activityAnyNotGrantedList(PerfectInfoActivity.this, permissions)) {
                    if (settingDialog == null) {
                        settingDialog = new PermissionSettingDialog(PerfectInfoActivity.this);
                        settingDialog.setContentText(getString(R.string.permission_setting_storage_tip));
                        settingDialog.setListener(new ResultCallback() {
                            @Override
                            public void onItemSelected(int index) {
                                // Opens the system permission settings with request code 1, which
                                // onActivityResult does not handle.
                                PermissionUtils.fromActivity(PerfectInfoActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(1);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    settingDialog.show();
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                openGallery6();
            }
        }, PermissionType.STORAGE);
    }

    /**
     * Opens a portrait gallery for images only, with one pick, a camera tile, crop and compress
     * engines, and returns through onActivityResult with code 188.
     */
    public final void openGallery6() {
        PictureSelector.create(PerfectInfoActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .isMaxSelectEnabledMask(true)
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(true, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(188);
    }

    /**
     * The button is disabled first so repeated taps do not submit twice; every failed check
     * enables it again, and on success it stays off until UserInfoConsumer or the error handler
     * enables it.
     */
    public final void onNextClicked() {
        Analytics.trackEventWithParams(this, "perfect_info_view_two_confirm", trackParams);
        mBtNext.setEnabled(false);

        Analytics.trackEvent("注册完善资料页1-下一步", 1508);

        // 未上传头像
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.please_upload_headimg));
            mBtNext.setEnabled(true);
            return;
        }
        // 未填昵称
        String nickname = mEtNickname.getText().toString().trim();
        if (nickname.isEmpty()) {
            ToastHelper.showShortToast(this, getString(R.string.please_enter_nickname));
            mBtNext.setEnabled(true);
            return;
        }
        // A true result stops submission; the illegal-input message is passed to ColorTextUtils
        // along with the nickname.
        if (ColorTextUtils.isSupported(this, nickname, getString(R.string.keep_info_error_illegal))) {
            mBtNext.setEnabled(true);
            return;
        }
        // 未填年龄
        String age = mTvAge.getText().toString();
        // The age text stays empty until a value is picked in showAgePicker.
        if (age.isEmpty()) {
            ToastHelper.showToastRes(this, R.string.perfect_info_age_hint);
            mBtNext.setEnabled(true);
            return;
        }
        // 未选性别
        if (gender == -1) {
            ToastHelper.showShortToast(this, getString(R.string.please_select_gender));
            mBtNext.setEnabled(true);
            return;
        }
        submitInfo();
    }

    public final void hideKeyboard() {
        // peekDecorView returns null when the window has no decor view yet, in which case nothing
        // is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * An existing picker is shown again only if it is not already on screen.
     */
    public final void showAgePicker() {
        if (agePicker != null) {
            if (!agePicker.isShowing()) {
                agePicker.show();
            }
            return;
        }
        List<String> ageList = new ArrayList<>();
        // Ages run from 18 to 50 inclusive, 33 entries, so index 2 preselects "20".
        for (int i = 18; i <= 50; i++) {
            ageList.add(String.valueOf(i));
        }
        agePicker = new OptionPicker<>(this, ageList);
        agePicker.setSelectedIndex(2);

        agePicker.setTitle(getString(R.string.age));
        agePicker.setMessage(getString(R.string.select_age));
        agePicker.setOnItemPickedListener(this::showAge);
        agePicker.show();
    }

    private void showAge(int index, String ageStr) {
        mTvAge.setText(ageStr);
    }

    public final void submitInfo() {
        // The tip dialog opened here is closed on both the success and the error path.
        showTip("");

        // The TreeMap keeps keys in string order, so age, avatar, avatarRequestId and so on come
        // out sorted.
        TreeMap<String, Object> map = new TreeMap<>(String::compareTo);
        map.put("gender", gender);
        map.put("age", mTvAge.getText().toString());
        map.put("nickname", mEtNickname.getText().toString().trim());
        // onNextClicked guarantees avatarUrl is non-empty here. An uploaded value such as abc.jpg
        // is sent as thumbnail/abc.jpg for avatar and as plain abc.jpg for blurAvatar, while the
        // audit default is sent unchanged in both.
        if (avatarUrl.equals(defaultAvatar)) {
            map.put("avatar", avatarUrl);
        } else {
            map.put("avatar", "thumbnail/" + avatarUrl);
        }
        map.put("blurAvatar", avatarUrl);
        if (avatarRequestId != null) {
            map.put("avatarRequestId", avatarRequestId);
        }
        if (thumbnailId != null) {
            map.put("blurAvatarRequestId", thumbnailId);
        }
        // The share uid comes from a static field on MainActivity.
        map.put("shareUid", MainActivity.extraValue);

        Disposable subscription = ApiService.getInstance().updateUserLocation(map)
                .subscribe(new UserInfoConsumer(this), new ErrorHandler(
                        "/n3/edcr/sklyjczc") {
                    // On failure the button is enabled again, the tip dialog is closed, and the
                    // server message is shown, or a generic message when it is empty.
                    @Override
                    public void showError(ForestException throwable1) {
                        mBtNext.setEnabled(true);
                        dismissTipDialog();
                        String message = throwable1.getMessage();
                        ToastHelper.showShortToast(App.getInstance(),
                                TextUtils.isEmpty(message)
                                        ? getString(R.string.failed_to_improve_information) : message);
                    }
                });
        // The subscription goes into the base class container rather than being held by this
        // method.
        disposable.add(subscription);
    }

    /**
     * Success consumer for the submit call, holding the activity weakly like AvatarUploadCallback.
     */
    public static class UserInfoConsumer implements Consumer<UserInfo> {

        public WeakReference<PerfectInfoActivity> activityRef;

        public UserInfoConsumer(PerfectInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(UserInfo userInfo) {
            // User info is handed to NimHelper before the activity check, so it is saved even if
            // the screen has closed.
            NimHelper.onUserInfoSaved(userInfo);
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PerfectInfoActivity activity = activityRef.get();
            activity.dismissTipDialog();
            activity.mBtNext.setEnabled(true);

            // An isVerifyCode of 0 routes to the invitation-code screen; any other value opens the
            // main screen in register mode.
            if (userInfo.getIsVerifyCode() == 0) {
                InvitationCodeActivity.Launcher.start(activity);
            } else {
                MainActivity.startForRegister(activity, true);
            }
            // The daily counter is chosen from the gender in the server response, 1 counting as
            // female and anything else as male.
            if (userInfo.getGender() == 1) {
                Analytics.countEvent(App.getInstance(), "today_newly_increased_female_total");
            } else {
                Analytics.countEvent(App.getInstance(), "today_newly_increased_male_total");
            }
            // Runs after the next screen is started, passing this activity and MainActivity.class
            // to App.finishActivitiesExcept.
            App.finishActivitiesExcept(activity, MainActivity.class);
        }
    }

}
