/*
 * Collects a WeChat account and a QR-code image during verification, uploads the image, submits
 * both and then moves the hosting verification screen on. Arguments from newInstance fill in the
 * account field and the image when inflateView first builds the layout. Tapping the image asks for
 * storage permission and opens the picker with request code 82. onActivityResult then passes the
 * picked file to OssUploadManager, whose callback stores the uploaded path in wechatQcodeUrl.
 * Tapping next checks both inputs and shows a confirm dialog; confirming runs commitWechat, whose
 * success leads to checkVerifyStatus and finally tells FaceAuthenticationActivity the status is 3.
 */
package com.evvofen.yumeng.fragment;

import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;
import app.ui.callback.ResultCallback;
import app.citydb.CityForestStore;
import errors.ErrorHandler;
import app.im.helper.NimHelper;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.util.FileUtils2;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import permission.PermissionUtils;
import listener.PermissionCallback;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FaceAuthenticationActivity;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.VerifyProgressBean;
import com.evvofen.yumeng.bean.respond.RegisterBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.evvofen.yumeng.widget.ReminderDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TreeMap;

/**
 * @Desc: 认证中微信页
 */
public class VerifyWeChatFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in inflateView; its trimmed text becomes wechatAccount when next
     * is tapped.
     */
    @BindView(R.id.et_wechat)
    EditText mEtWechat;
    /**
     * Shows either the chosen QR code or a placeholder icon, and tapping it starts the image pick
     * flow.
     */
    @BindView(R.id.iv_wx_qcode)
    ImageView ivWxQcode;

    /**
     * Cached so inflateView inflates, binds and reads arguments only once per fragment instance,
     * even if the view is requested again.
     */
    View rootView;
    private ReminderDialog reminderDialog;
    /**
     * Status passed in through newInstance; only the value 0 fills in the account and QR URL.
     */
    private int verifyStatus;
    private String wechatAccount;
    private ImageUploadCallback uploadCallback;
    /**
     * Server path of the QR image, sent as wxQrCode. Empty means no image yet, which blocks
     * submitting and shows the placeholder. It is set from the arguments or, after an upload, to
     * "thumbnail/" plus the uploaded URL.
     */
    private String wechatQcodeUrl = "";
    /**
     * Set to 0 while an upload started here is pending and to -1 otherwise; onComplete ignores
     * results unless it is 0.
     */
    private int uploadStatus = -1;


    /**
     * Puts the status and any existing QR URL into the fragment arguments, which initArguments
     * reads back by the same keys.
     */
    public static VerifyWeChatFragment newInstance(int verifyStatus, String wechatQrCodeUrl)
    {
        VerifyWeChatFragment fragment = new VerifyWeChatFragment();
        Bundle args = new Bundle();
        args.putInt("verifyStatus", verifyStatus);
        args.putString("wechatQcodeUrl", wechatQrCodeUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private void initArguments()
    {
        // A missing key gives 0, which is the case that fills in cached values.
        verifyStatus = getArguments().getInt("verifyStatus", 0);
        //status为0时，设置缓存的微信号
        if (verifyStatus == 0) {
            // For status 0 a stored profile for this uid is expected, since its weixin value is
            // read directly from the result.
            UserInfo userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
            if (!TextUtils.isEmpty(userInfo.getWeixin())) {
                mEtWechat.setText(userInfo.getWeixin());
            }
            //初始化微信Url
            wechatQcodeUrl = getArguments().getString("wechatQcodeUrl", "");
        }
        showQrCode();
    }

    @Override
    public void initData()
    {
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container)
    {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_verify_wechat, null);
            // Binding must come before initArguments because that method writes to the bound
            // views.
            ButterKnife.bind(this, rootView);
            initArguments();
        }
        return rootView;
    }

    private void showQrCode()
    {
        // Any non-empty value is loaded as an image URL; an empty value shows the add-code icon.
        if (!TextUtils.isEmpty(wechatQcodeUrl)) {
            ImageLoader.loadQrCode(activity, wechatQcodeUrl, ivWxQcode);
        } else {
            ivWxQcode.setImageResource(R.mipmap.add_wx_qcode_icon);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, as are request codes other than 82.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 82 matches the request code that the permission-granted path passes to
                // openPictureSelector.
                case 82:
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    // Only the first item is uploaded; the picker is opened with a limit of one
                    // image.
                    if (result.size() > 0) {
                        LocalMedia media = result.get(0);
                        // Marks the upload as pending before it starts, so onComplete accepts its
                        // result.
                        uploadStatus = 0;
                        showProgress();
                        // One callback instance is created lazily and reused for every later
                        // upload from this fragment.
                        if (uploadCallback == null) {
                            uploadCallback = new ImageUploadCallback(this);
                        }
                        // Resolves a local file path from the picked media, which is then uploaded
                        // as type AVATAR.
                        String loadPath = FileUtils2.getAvailablePath(media);
                        OssUploadManager.getInstance(uploadCallback).uploadSingleFile(UploadFileType.AVATAR, loadPath);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.iv_wx_qcode, R.id.iv_next})
    public void onViewClicked(View view)
    {
        // For next, the account is checked first and then the image, with a toast for the first
        // one missing; the confirm dialog opens only when both are set.
        switch (view.getId()) {
            case R.id.iv_wx_qcode:
                requestStoragePermission();
                break;
            case R.id.iv_next:
                // Kept in a field because commitWechat reads it later, once the dialog is
                // confirmed.
                wechatAccount = mEtWechat.getText().toString().trim();
                if (TextUtils.isEmpty(wechatAccount)) {
                    ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.please_enter_your_wechat_account));
                } else if (TextUtils.isEmpty(wechatQcodeUrl)) {
                    ToastHelper.showShortToast(activity, "请选择您的微信二维码图片");
                } else {
                    showConfirmDialog();
                }
                break;
        }
    }

    /**
     * Receives upload progress and results. The weak reference lets the fragment be collected
     * while an upload runs, and after that every callback does nothing.
     */
    private static class ImageUploadCallback implements UploadListener {

        WeakReference<VerifyWeChatFragment> fragmentRef;

        ImageUploadCallback(VerifyWeChatFragment context)
        {
            fragmentRef = new WeakReference<>(context);
        }

        @Override
        public void onProgress(int progress)
        {
            if (fragmentRef != null && fragmentRef.get() != null) {
                VerifyWeChatFragment fragment = fragmentRef.get();
                // Progress is applied only while the dialog is showing, so updates that arrive
                // after it is dismissed are dropped.
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.setProgress(progress);
                }
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> images, int type)
        {
            if (fragmentRef != null && fragmentRef.get() != null) {
                VerifyWeChatFragment fragment = fragmentRef.get();
                // Results that arrive when no upload is pending are ignored.
                if (fragment.uploadStatus == 0) {
                    // A null or empty list counts as failure: the pending flag is cleared, the
                    // dialog closes, a toast is shown, and wechatQcodeUrl keeps its previous
                    // value.
                    if (images == null || images.isEmpty()) {
                        fragment.uploadStatus = -1;
                        fragment.dismissProgress();
                        ToastHelper.showShortToast(App.getInstance(), "微信二维码上传失败，晚点再试试");
                        return;
                    }
                    OSSImageBean bean = images.get(0);
                    fragment.uploadStatus = -1;
                    fragment.dismissProgress();
                    // The preview loads the bean's path, while the stored value is its URL with a
                    // prefix; a URL of "a.jpg" is submitted as "thumbnail/a.jpg".
                    ImageLoader.loadQrCode(fragment.activity, bean.getPath(), fragment.ivWxQcode);
                    fragment.wechatQcodeUrl = "thumbnail/" + bean.getUrl();
                }
            }
        }
    }


    /**
     * Sends the stored account and QR path. Success goes to RegisterResultConsumer and failure to
     * the ErrorHandler below, and the subscription is added to disposables.
     */
    private void commitWechat()
    {
        showLoading("");
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("weixin", wechatAccount);
        params.put("wxQrCode", wechatQcodeUrl);
        disposables.add(ApiService.getInstance().submitRegister(params).subscribe(new RegisterResultConsumer(this), new ErrorHandler("/n3/edcr/eywvzc") {
            @Override
            public void showError(ForestException exception)
            {
                dismissLoading();
                String msg = exception.getMessage();
                // Falls back to the generic commit-error text when the exception has no message.
                ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(msg) ? App.getInstance().getString(R.string.commit_error) : msg);
            }
        }));
    }

    /**
     * On success moves straight on to re-checking verification progress. Nothing happens unless
     * the fragment is hosted by FaceAuthenticationActivity.
     */
    private static class RegisterResultConsumer implements Consumer<RegisterBean> {

        WeakReference<VerifyWeChatFragment> fragmentRef;

        RegisterResultConsumer(VerifyWeChatFragment context)
        {
            fragmentRef = new WeakReference<>(context);
        }

        @Override
        public void accept(RegisterBean registerBean)
        {
            if (fragmentRef != null && fragmentRef.get() != null) {
                VerifyWeChatFragment fragment = fragmentRef.get();
                if (fragment.activity instanceof FaceAuthenticationActivity) {
                    fragment.dismissLoading();
                    fragment.checkVerifyStatus();
                }
            }
        }
    }


    /**
     * 重新检查认证进度
     */
    private void checkVerifyStatus()
    {
        // Shows loading again because the previous step dismissed it; a successful fetch goes to
        // FaceCheckConsumer.
        showLoading("");
        disposables.add(ApiService.getInstance().fetchSubscribe().subscribe(new FaceCheckConsumer(this), new ErrorHandler("/n3/vezucfzbsvzc/skllbz-ncrbtq") {
            @Override
            public void showError(ForestException exception)
            {
                dismissLoading();
                String msg = exception.getMessage();
                ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(msg) ? App.getInstance().getString(R.string.check_error) : msg);
            }
        }));
    }

    /**
     * Ignores the response contents and treats any success as reaching verification status 3.
     */
    private static class FaceCheckConsumer implements Consumer<ResultObject> {

        WeakReference<VerifyWeChatFragment> fragmentRef;

        FaceCheckConsumer(VerifyWeChatFragment context)
        {
            fragmentRef = new WeakReference<>(context);
        }

        @Override
        public void accept(ResultObject resultObject)
        {
            if (fragmentRef != null && fragmentRef.get() != null) {
                VerifyWeChatFragment fragment = fragmentRef.get();
                // Loading is dismissed whatever the host is, unlike in RegisterResultConsumer.
                fragment.dismissLoading();
                if (fragment.activity instanceof FaceAuthenticationActivity) {
                    VerifyProgressBean bean = new VerifyProgressBean();
                    bean.verifyStatus = 3;
                    // Saves status 3 under the same key name, then hands a bean with that status
                    // to the activity so it can move its progress on.
                    KvStore.putInt("verifyStatus", 3);
                    ((FaceAuthenticationActivity)fragment.activity).handleVerifyProgress(bean);
                }
            }
        }
    }

    /**
     * 弹出微信账号确认框
     */
    private void showConfirmDialog()
    {
        // Built once on the first confirm and reused for later taps.
        if (reminderDialog == null) {
            reminderDialog = new ReminderDialog(activity);
            reminderDialog.setTitleText(App.getInstance().getString(R.string.are_you_sure_wechat_account));
            reminderDialog.setLeftText(App.getInstance().getString(R.string.think_again));
            reminderDialog.setRightText(App.getInstance().getString(R.string.confirm));
            reminderDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position)
                {
                    // Only position 1 submits; other positions do nothing here.
                    if (position == 1) {
                        commitWechat();
                    }
                }

                @Override
                public void cancel()
                {

                }
            });
        }
        reminderDialog.show();
    }

    /**
     * 请求相册权限
     */
    private void requestStoragePermission()
    {
        // Skips the request when the hosting activity is already destroyed.
        if (!NimHelper.isActivityDestroyed(activity)) {
            PermissionRequester.getInstance().requestPermission(activity, VerifyWeChatFragment.class.getName(), new PermissionCallback() {

                PermissionSettingDialog permissionSettingDialog;

                // 权限已授予，打开相册
                @Override
                public void onGranted(List<String> permissions, boolean all)
                {
                    // Opens a single-image picker whose result comes back with request code 82.
                    openPictureSelector(1, 82);
                }

                // 权限被拒绝
                @Override
                public void onDenied(List<String> permissions, boolean never)
                {
                    // The settings dialog is shown only if some of the requested permissions are
                    // still not granted.
                    if (PermissionUtils.activityAnyNotGrantedList(activity, permissions)) {
                        // Created lazily on the first denial and reused afterwards, since it is a
                        // field of this callback object.
                        if (permissionSettingDialog == null) {
                            permissionSettingDialog = new PermissionSettingDialog(activity);
                            permissionSettingDialog.setContentText(getString(R.string.permission_setting_storage_tip));
                            permissionSettingDialog.setListener(new ResultCallback() {
                                @Override
                                public void onItemSelected(int position)
                                {
                                    // Any selection opens the runtime permission settings page,
                                    // started with request code 1.
                                    PermissionUtils.with(activity).runtime().setting().start(1);
                                }

                                @Override
                                public void cancel()
                                {

                                }
                            });
                        }
                        permissionSettingDialog.show();
                    }
                }
            }, PermissionType.STORAGE);
        }
    }

    /**
     * Sets up the picker for images only, with camera, preview, crop and compress engines taken
     * from PictureSelectorConfig. num caps the selection with a minimum of one, and forResult
     * sends the choice back to onActivityResult with requestCode.
     */
    private void openPictureSelector(int num, int requestCode)
    {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(num)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .isMaxSelectEnabledMask(true)
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(requestCode);
    }

}
