/*
 * Runs a two-stage identity check: the user picks one photo, it is uploaded and registered with
 * the server, and then a face verification session is fetched and handed to the Tencent face SDK.
 * A gallery result arrives in onActivityResult and goes through OssUploadManager to
 * UploadListener.onComplete. That callback builds a JSON description and posts it with
 * uploadPhotoJson, whose response fills photoUrl and the preview. The next button works only once
 * photoUrl is set: startVerification fetches SDK parameters, startFaceVerify logs in to the SDK,
 * and onFinish reports the outcome to the server. handleFaceResult then decides whether the
 * hosting activity moves to its next step.
 */
package com.evvofen.yumeng.fragment;

import app.util.ToastHelper;
import app.util.FileUtils2;
import app.util.KvStore;
import app.util.PictureSelectorConfig;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FaceAuthenticationActivity;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.AuthFaceidBean;
import com.evvofen.yumeng.bean.respond.AuthenticateCallbackBean;
import com.evvofen.yumeng.bean.respond.UploadRealPhotoBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TreeMap;

import listener.PermissionCallback;

import app.ui.UploadProgressDialog;

import app.api.ApiService;
import app.api.OssUploadManager;
import app.api.GlideImageEngine;

import app.ui.callback.ResultCallback;

import analytics.Analytics;
import permission.PermissionUtils;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.citydb.CityForestStore;
import app.im.helper.NimHelper;

/**
 * Implementing the SDK result listener lets startFaceVerify pass this fragment to the SDK, so the
 * verification outcome comes back through onFinish.
 */
public class VerifyFragment extends BaseFragment implements WbCloudFaceVerifyResultListener {
    @BindView(R.id.iv_photo)
    public ImageView mIvPhoto;
    @BindView(R.id.iv_next)
    public ImageView mIvNext;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;

    public View rootView;
    /**
     * Holds the server URL of the uploaded photo, or one passed in through the arguments. An empty
     * value means no photo yet, and the next button then only shows a toast.
     */
    public String photoUrl;
    public UserInfo userInfo;
    /**
     * Copied from the face-id response in startFaceVerify; onFinish reports result.getOrderNo()
     * from the SDK result instead.
     */
    public String orderNo;
    /**
     * Sent with every Analytics event from this fragment; initData3 sets it to 1 when the argument
     * is absent.
     */
    public int eventCode;
    /**
     * Created on the first gallery result and reused for later uploads from the same fragment.
     */
    public UploadListener uploadListener;

    /**
     * Receives upload progress and completion. It holds the fragment only through a WeakReference,
     * so a pending upload does not keep the fragment reachable.
     */
    public static class UploadListener implements app.api.UploadListener {
        public WeakReference<VerifyFragment> activityRef;

        public UploadListener(VerifyFragment verifyFragment) {
            activityRef = new WeakReference<>(verifyFragment);
        }

        @Override
        public void onProgress(int currentProgress) {
            // get() returns null once the fragment has been collected, and progress updates are
            // then dropped.
            if (activityRef != null && activityRef.get() != null) {
                UploadProgressDialog progressDialog = activityRef.get().progressDialog;
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.setProgress(currentProgress);
                    }
                }
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> urls, int type) {
            if (activityRef != null && activityRef.get() != null) {
                VerifyFragment verifyFragment = activityRef.get();
                // Closes the progress dialog on both branches; uploadPhotoJson's callbacks later
                // call dismissProgress again.
                verifyFragment.dismissProgress();
                if (urls != null && !urls.isEmpty()) {
                    // Each uploaded file becomes one JSON object whose thumbnail and blur paths
                    // are the same key with a prefix. For example, a url of "a.jpg" gives
                    // narrowPath "thumbnail/a.jpg", originPath "a.jpg" and blurPath "blur/a.jpg".
                    JSONArray array = new JSONArray();
                    for (OSSImageBean info : urls) {
                        String url = info.getUrl();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("narrowPath", "thumbnail/" + url);
                        jsonObject.put("originPath", url);
                        jsonObject.put("blurPath", "blur/" + url);
                        jsonObject.put("type", 1);
                        jsonObject.put("fire", 0);
                        array.add(jsonObject);
                    }
                    VerifyFragment.submitPhotoJson(verifyFragment, array.toJSONString());
                } else {
                    // A null or empty list counts as a failed upload, and nothing is posted to the
                    // server.
                    ToastHelper.showShortToast(App.getInstance(),
                            verifyFragment.getString(R.string.upload_picture_error));
                }
            }
        }
    }

    /**
     * initData3 reads these arguments later. An empty url starts the screen with no photo, while a
     * non-empty one is shown at once and enables verification.
     */
    public static VerifyFragment newInstance(int eventCode, String url) {
        VerifyFragment fragment = new VerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("eventCode", eventCode);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated once and cached, so binding and initData3 run only on the first
        // call for this instance; later calls return the same root.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_verify, null);
            ButterKnife.bind(this, rootView);
            initData3();
        }
        return rootView;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_photo, R.id.iv_next})
    public void onViewClicked(View view) {
        // A photo tap starts the permission flow only when the user's verify status is 0, and taps
        // in any other status are ignored. A next tap needs a photo URL first.
        switch (view.getId()) {
            case R.id.iv_photo:
                if (userInfo.getVerifyStatus() == 0) {
                    onLaunchDeniedNeverAskAgain();
                }
                break;
            case R.id.iv_next:
                if (!TextUtils.isEmpty(photoUrl)) {
                    // 点击识别时上报
                    Analytics.onEvent("\u70b9\u51fb\u4eba\u8138\u8bc6\u522b", 23, eventCode);
                    startVerification();
                } else {
                    ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.please_upload_yourself_picture));
                }

                break;

        }
    }

    /**
     * Static bridge so the permission callback can open the picker on this fragment.
     */
    public static void launchGallery(VerifyFragment fragment) {
        fragment.openGalleryPicker();
    }

    /**
     * Static bridge used by UploadListener.onComplete to post the built JSON.
     */
    public static void submitPhotoJson(VerifyFragment fragment, String content) {
        fragment.uploadPhotoJson(content);
    }

    /**
     * Opens the picker for exactly one image, with cropping and compression. The result returns
     * through onActivityResult under request code 18, which must match the case handled there.
     */
    public final void openGalleryPicker() {
        PictureSelector.create(this)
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
                .setCropEngine(PictureSelectorConfig.createCropEngine(true, 90))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 50))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(18);
    }

    // 请求存储权限，授权后打开相册
    public final void onLaunchDeniedNeverAskAgain() {
        // Skips the request when the host activity is already destroyed, since the dialogs below
        // need a live activity.
        if (!NimHelper.isActivityDestroyed(activity)) {
            PermissionRequester.getInstance().requestPermission(activity, VerifyFragment.class.getName(), new PermissionCallback() {
                // Kept in the callback so repeated denials reuse a single settings dialog instead
                // of creating a new one each time.
                public PermissionSettingDialog dialog;

                @Override
                public void onGranted(List<String> granted, boolean allGranted) {
                    VerifyFragment.launchGallery(VerifyFragment.this);
                }

                @Override
                public void onDenied(List<String> deniedPermissions, boolean hasCreated) {
                    // The settings dialog is shown only when some of the denied permissions are
                    // still not granted.
                    if (PermissionUtils.activityAnyNotGrantedList(activity, deniedPermissions)) {
                        // 判断用户是否点击了不再询问
                        if (dialog == null) {
                            dialog = new PermissionSettingDialog(activity);
                            dialog.setContentText(getString(R.string.permission_setting_storage_tip));
                            dialog.setListener(new ResultCallback() {

                                @Override
                                public void onItemSelected(int position) {
                                    // Opens the app's permission settings with request code 1.
                                    // onActivityResult handles only code 18, so coming back from
                                    // settings does not open the gallery by itself.
                                    PermissionUtils.fromActivity(activity).runtime().setting().start(1);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                        dialog.show();
                    }
                }
            }, PermissionType.STORAGE);
        }
    }


    public final void uploadPhotoJson(String content) {
        // Registers the uploaded file's JSON with the server. Success goes to handleUploadedPhoto,
        // and the subscription is tracked in disposables.
        Disposable disposable = ApiService.getInstance()
                .fetchUploadPhoto(content)
                .subscribe(t -> handleUploadedPhoto(t),
                        new ErrorHandler("/n3/edcr/eyjkvw-rcvj-yukzk") {
                            @Override
                            public void showError(ForestException exception) {
                                // The progress dialog opened in onActivityResult is closed here on
                                // failure; the success path closes it in handleUploadedPhoto.
                                dismissProgress();
                                ToastHelper.showShortToast(App.getInstance(),
                                        App.getInstance()
                                                .getString(R.string.upload_error));
                            }
                        });
        disposables.add(disposable);
    }

    private void handleUploadedPhoto(UploadRealPhotoBean bean) throws Exception {
        // Only the first entry of the returned photo list is kept; the single-select picker sends
        // one file.
        this.photoUrl = bean.photoList.get(0).url;
        Glide.with(this)
                .asBitmap()
                .load(this.photoUrl)
                .into(mIvPhoto);
        this.dismissProgress();
    }


    public final void startVerification() {
        // The loading dialog is made non-cancelable and stays up through SDK login and
        // verification. It closes in one of the error handlers, in onLoginFailed, or at the end of
        // onFinish and handleFaceResult.
        showLoading(null);
        loadingDialog.setCancelable(false);
        Disposable disposable = ApiService.getInstance().fetchAuthFaceid(1).subscribe(t -> startFaceVerify(t),
                new ErrorHandler("/n3/vezucfzbsvzc/gcz-vezu-tvscbw") {
                    @Override
                    public void showError(ForestException e) {
                        dismissLoading();
                        ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.get_verify_data_error));
                        mTvHint.setText(App.getInstance().getString(R.string.get_verify_data_error));
                    }
                });
        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    public final void startFaceVerify(AuthFaceidBean bean) {
        orderNo = bean.orderNo;
        Bundle bundle = new Bundle();
        // Builds the SDK input from the values the server returned, including its sign and
        // licence, in GRADE mode.
        WbCloudFaceVerifySdk.InputData input = new WbCloudFaceVerifySdk
                .InputData(bean.faceId, bean.orderNo, bean.appId, bean.appVersion, bean.nonce,
                bean.userId, bean.sign, FaceVerifyStatus.Mode.GRADE, bean.licence);
        bundle.putSerializable("inputData", input);
        bundle.putString("colorMode",
                "black");
        bundle.putBoolean("videoUpload", true);
        bundle.putString("compareType", "idCard");
        // initSdk logs in first, and verification starts only after onLoginSuccess. Its result is
        // delivered to onFinish because this fragment is passed as the listener.
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity, VerifyFragment.this);
            }

            @Override
            public void onLoginFailed(final WbFaceError error) {
                // A login failure closes the loading dialog and shows the error on the hint text
                // only, with no toast.
                VerifyFragment.this.dismissLoading();
                mTvHint.setText(App.getInstance().getString(R.string.get_verify_data_error));

            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored before any request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 18:
                //点击上传照片时上报
                Analytics.onEvent("\u70b9\u51fb\u4e0a\u4f20\u7167\u7247", 22, eventCode);
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                // An empty selection does nothing, so no progress dialog is left open.
                if (list.size() > 0) {
                    LocalMedia media = list.get(0);
                    showProgress();
                    if (uploadListener == null) {
                        uploadListener = new UploadListener(this);
                    }
                    // FileUtils2 chooses which of the media's paths to upload.
                    String path = FileUtils2.getAvailablePath(media);
                    OssUploadManager.getInstance(uploadListener).uploadSingleFile(UploadFileType.ALBUM, path);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the upload manager when the fragment is destroyed.
        OssUploadManager.release();
    }

    @Override
    public void onFinish(WbFaceVerifyResult result) {
        if (result != null) {
            // A failed result with error code "41000" ends here without a server call. Any other
            // failure shows the SDK's description and is still reported, with verifyStatus "0".
            if (!result.isSuccess()) {
                if (result.getError() != null && TextUtils.equals("41000", result
                        .getError().getCode())) {
                    // 不调用后台接口
                    dismissLoading();
                    return;
                }
                if (result.getError() != null) {
                    mTvHint.setText(result.getError().getDesc());
                }
            }

            // The TreeMap keeps the parameters sorted by key: faceSign, liveRate, orderNo,
            // similarity, verifyStatus. Null SDK values become empty strings, except orderNo,
            // which is put as returned.
            TreeMap<String, String> param = new TreeMap<>((s, t1) -> s
                    .compareTo(t1));
            param.put("liveRate", result.getLiveRate() != null ? result.getLiveRate() : "");
            param.put("similarity", result.getSimilarity() != null ? result.getSimilarity() : "");
            param.put("faceSign", result.getSign() != null ? result.getSign() : "");
            param.put("verifyStatus", result.isSuccess() ? "1" : "0");
            param.put("orderNo", result.getOrderNo());
            Disposable disposable = ApiService.getInstance().fetchAuthenticateCallback(param).subscribe(t -> {
                        handleFaceResult(result, t);
                    },
                    new ErrorHandler("/n3/vezucfzbsvzc/ncrbtq-svjjivsp") {
                        @Override
                        public void showError(ForestException exception) {
                            VerifyFragment.this.dismissLoading();
                            // The network error text replaces the hint only for SDK successes, so
                            // after an SDK failure the SDK's own description stays visible.
                            if (result.isSuccess()) {
                                String errorMsg = exception.getMessage();
                                mTvHint.setText(TextUtils.isEmpty(errorMsg) ? App.getInstance()
                                                .getString(R.string.net_exception)
                                        : errorMsg);
                            }
                        }
                    });
            disposables.add(disposable);
        } else {
            dismissLoading();
            mTvHint.setText(App.getInstance().getString(R.string.get_verify_data_error));
        }
    }

    /**
     * When both the server and the SDK succeed, the next button is disabled and a
     * FaceAuthenticationActivity host moves to step 2. When the server rejects an SDK success, the
     * mismatch hint is shown. An SDK failure leaves the hint from onFinish unchanged, and in all
     * cases loading closes and the completion event is sent.
     */
    private void handleFaceResult(WbFaceVerifyResult result, AuthenticateCallbackBean t) throws Exception {
        if (t.isSuccess) {
            if (result.isSuccess()) {
                mIvNext.setEnabled(false);
                if (activity instanceof FaceAuthenticationActivity) {
                    ((FaceAuthenticationActivity) activity).showStep(2);
                }
            }
        } else if (result.isSuccess()) {
            mTvHint.setText(App.getInstance().getString(R.string.person_face_not_match));
        }

        dismissLoading();
        // 页面回调结束上报
        Analytics.onEvent("\u4eba\u8138\u8bc6\u522b\u5b8c\u6210", 24, eventCode);
    }

    /**
     * Runs once, from inflateView, after ButterKnife has bound the views, so mIvPhoto is ready for
     * the preview below.
     */
    public final void initData3() {
        // Looks up the current user by the uid stored in KvStore, defaulting to 0; onViewClicked
        // reads its verify status.
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));

        // 用于事件上报
        eventCode = getArguments().getInt("eventCode", 1);

        photoUrl = getArguments().getString("url", "");
        // Shows a photo passed in through the arguments, so verification can start without a new
        // upload.
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this)
                    .asBitmap()
                    .load(photoUrl)
                    .into(mIvPhoto);
        }
        Analytics.onEvent("\u8ba4\u8bc1\u4e2d\u5fc3", 21, eventCode);
    }

}
