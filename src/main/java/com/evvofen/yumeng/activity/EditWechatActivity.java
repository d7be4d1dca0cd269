/*
 * Lets the user enter an account number and attach a QR code image, then saves both to the server.
 * When the launching intent carries an existing number, the number is shown and the stored QR code
 * is fetched. Tapping the image asks for storage permission, opens a single-image picker, and
 * uploads the chosen image; the upload result replaces wxQrCodeUrl. Saving sends the number, plus
 * the QR path only when it differs from the fetched one, then updates the local user record and
 * finishes with the number as the result. The nested callbacks hold the activity weakly and write
 * back into its fields.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;
import listener.PermissionCallback;
import app.citydb.CityForestStore;
import app.core.PermissionRequester;
import app.core.PermissionType;
import errors.ErrorHandler;
import io.reactivex.functions.Consumer;
import app.im.helper.NimHelper;
import app.ui.callback.ResultCallback;
import permission.PermissionUtils;
import app.ui.UploadProgressDialog;
import app.util.ClipboardUtils;
import app.util.FileUtils2;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.WechatQcodeBean;
import com.evvofen.yumeng.bean.respond.RegisterBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TreeMap;

public class EditWechatActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTxtTitle)
    public TextView mTxtTitle;
    @BindView(R.id.et_wechat)
    public EditText mEtWechat;
    @BindView(R.id.iv_wx_qcode)
    public ImageView ivWxQcode;

    /**
     * Current QR path, set from the server fetch or from a finished upload. An empty value shows
     * the placeholder image and blocks saving.
     */
    private String wxQrCodeUrl = "";
    /**
     * QR path as last fetched from the server. submitWechat compares it with wxQrCodeUrl so that
     * an unchanged code is not resent.
     */
    private String originalQrCodeUrl = "";
    /**
     * Trimmed text captured when save is tapped. submitWechat and SaveWechatConsumer read this
     * copy, not the live edit field.
     */
    private String weixinNumber;

    /**
     * Picker cap of one image. onActivityResult uploads only the first entry in any case.
     */
    private static final int MAX_IMAGE_SIZE = 1;
    /**
     * Request code handed to the picker's forResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE = 0x52;

    /**
     * uploadState is UPLOAD_AVATAR while an upload started here is pending. UploadCallback acts
     * only in that state and resets it to UPLOAD_NONE, so a later completion is ignored.
     */
    private static final int UPLOAD_NONE = -1;
    private static final int UPLOAD_AVATAR = 0;
    private int uploadState = UPLOAD_NONE;
    /**
     * Created on the first image pick and reused for later uploads.
     */
    private UploadCallback uploadCallback;


    /**
     * 刷新二维码。
     */
    private void updateQrCodeView() {
        if (!TextUtils.isEmpty(wxQrCodeUrl)) {
            ImageLoader.loadQrCode(this, wxQrCodeUrl, ivWxQcode);
        } else {
            ivWxQcode.setImageResource(R.mipmap.add_wx_qcode_icon);
        }
    }


    /**
     * 获取二维码图片。
     */
    private void pickQrCodeImage() {
        // Skips the permission request when the activity is already being torn down.
        if (!NimHelper.isActivityDestroyed(this)) {
            PermissionRequester.getInstance().requestPermission(this, EditWechatActivity.class.getName(), new PermissionCallback() {
                private PermissionSettingDialog permissionDialog;

                @Override
                public void onGranted(List<String> permissions, boolean isAll) {
                    openImageGallery(MAX_IMAGE_SIZE, REQUEST_CODE_IMAGE);
                }

                @Override
                public void onDenied(List<String> permissions, boolean isNever) {
                    // The settings prompt appears only when some requested permission is still not
                    // granted.
                    if (PermissionUtils.activityAnyNotGrantedList(EditWechatActivity.this, permissions)) {
                        // The dialog is built once per callback object and shown again on later
                        // denials. Each pickQrCodeImage call creates a new callback, so the dialog
                        // is not shared across taps.
                        if (permissionDialog == null) {
                            permissionDialog = new PermissionSettingDialog(EditWechatActivity.this);
                            permissionDialog.setContentText(getString(R.string.permission_setting_storage_tip));
                            permissionDialog.setListener(new ResultCallback() {
                                @Override
                                public void onItemSelected(int position) {
                                    // Opens the permission settings screen with request code 1, a
                                    // code that onActivityResult has no case for.
                                    PermissionUtils.fromActivity(EditWechatActivity.this).runtime().setting().start(1);
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        }
                        permissionDialog.show();
                    }
                }
            }, PermissionType.STORAGE);
        }
    }


    /**
     * Receives the QR fetch started by loadWechatNumber. It holds the activity weakly, so a
     * response that arrives after the activity is gone is dropped.
     */
    private static class QcodeConsumer implements Consumer<WechatQcodeBean> {

        private WeakReference<EditWechatActivity> activityRef;

        private QcodeConsumer(EditWechatActivity activity) {
            activityRef = new WeakReference<EditWechatActivity>(activity);
        }

        @Override
        public void accept(WechatQcodeBean qcodeBean) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            EditWechatActivity activity = activityRef.get();
            activity.dismissTipDialog();

            // A null result leaves both paths as they were and only refreshes the image.
            if (qcodeBean == null) {
                activity.updateQrCodeView();
                return;
            }

            // Both paths get the same value, so saving without a new upload leaves wxQrCode out of
            // the request.
            activity.wxQrCodeUrl = qcodeBean.getWxQrCode();
            activity.originalQrCodeUrl = qcodeBean.getWxQrCode();
            activity.updateQrCodeView();
        }
    }


    /**
     * 提交微信号码。
     */
    private void submitWechat() {
        // The tip dialog stays up until the success or error handler dismisses it.
        showTip("");
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("weixin", weixinNumber);
        // Example: the fetch gave "a.png" and there was no upload, so the paths are equal and only
        // "weixin" is sent. After an upload, wxQrCodeUrl becomes "thumbnail/…", differs from the
        // original, and is added.
        if (!originalQrCodeUrl.equals(wxQrCodeUrl)) {
            params.put("wxQrCode", wxQrCodeUrl);
        }
        disposable.add(ApiService.getInstance().submitRegister(params).subscribe(new SaveWechatConsumer(this, weixinNumber), new ErrorHandler("/n3/edcr/eywvzc") {
            @Override
            public void showError(ForestException e) {
                dismissTipDialog();
                String message = e.getMessage();
                // Falls back to a fixed failure text when the error carries no message.
                ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(message) ? "提交失败" : message);
            }
        }));
    }


    /**
     * Success handler for the save. It carries the number as it was at submit time and holds the
     * activity weakly.
     */
    private static class SaveWechatConsumer implements Consumer<RegisterBean> {

        private WeakReference<EditWechatActivity> activityRef;
        private String wechatNumber;

        private SaveWechatConsumer(EditWechatActivity activity, String wechatNumber) {
            activityRef = new WeakReference<EditWechatActivity>(activity);
            this.wechatNumber = wechatNumber;
        }

        @Override
        public void accept(RegisterBean registerBean) throws Exception {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            EditWechatActivity activity = activityRef.get();
            activity.dismissTipDialog();
            // Loads the cached user for the uid in KvStore (0 when absent), sets the new number,
            // and writes the record back.
            UserInfo userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
            userInfo.setWeixin(wechatNumber);
            CityForestStore.getInstance().updateUserInfo(userInfo);

            // Returns the number under "user_wechat", a different key from the
            // "user_wechat_number" extra read in onCreate.
            Intent intent = new Intent();
            intent.putExtra("user_wechat", wechatNumber);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }


    /**
     * 进入图库选择图片。
     */
    private void openImageGallery(int maxSize, int number) {
        // The second argument is the request code, not a count, and goes to forResult. Selection
        // is bounded between 1 and maxSize images, with camera entry and preview enabled. The
        // crop, compress and permission helpers come from PictureSelectorConfig.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(maxSize)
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
                .forResult(number);
    }


    // ----------------------------
    //   上传二维码
    // ----------------------------

    private static class UploadCallback implements UploadListener {

        /**
         * Held weakly, so an upload that finishes after the activity is gone does nothing.
         */
        private WeakReference<EditWechatActivity> activityRef;

        public UploadCallback(EditWechatActivity activity) {
            activityRef = new WeakReference<EditWechatActivity>(activity);
        }

        @Override
        public void onComplete(List<OSSImageBean> imageList, int dataTag) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            EditWechatActivity activity = activityRef.get();
            // Ignored unless an upload started in onActivityResult is pending.
            if (activity.uploadState == UPLOAD_AVATAR) {
                if (imageList != null && !imageList.isEmpty()) {
                    OSSImageBean image = imageList.get(0);

                    // Both branches reset the state and dismiss the dialog, so the next pick
                    // starts fresh.
                    activity.uploadState = UPLOAD_NONE;
                    activity.dismissProgressDialog();
                    // The preview uses getPath, while the saved value is "thumbnail/" plus getUrl.
                    // For example, getUrl "x/1.jpg" gives "thumbnail/x/1.jpg", which submitWechat
                    // later sends.
                    ImageLoader.loadQrCode(activity, image.getPath(), activity.ivWxQcode);

                    activity.wxQrCodeUrl = "thumbnail/" + image.getUrl();
                } else {
                    // A null or empty list counts as a failure, and wxQrCodeUrl keeps its previous
                    // value.
                    activity.uploadState = UPLOAD_NONE;
                    activity.dismissProgressDialog();

                    ToastHelper.showShortToast(App.getInstance(), "微信二维码上传失败，晚点再试试");
                }
            }
        }

        @Override
        public void onProgress(int position) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            EditWechatActivity activity = activityRef.get();
            UploadProgressDialog dialog = activity.progressDialog;
            // Progress updates are dropped when no dialog is showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.setProgress(position);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // In each lifecycle override, trace calls bracket the lifecycle work.
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditWechatActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wechat);
        ButterKnife.bind(this);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTxtTitle.setText(getString(R.string.enter_wechat_number));

        // Only a non-empty incoming number triggers the QR fetch. Otherwise the field starts empty
        // and no request is made.
        Intent intent = getIntent();
        if (intent != null) {
            String wechat = intent.getStringExtra("user_wechat_number");
            if (!TextUtils.isEmpty(wechat)) {
                mEtWechat.setText(wechat);
                loadWechatNumber();
            }
        }
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditWechatActivity", "onCreate", false);
    }


    /**
     * 获取微信二维码。
     */
    private void loadWechatNumber() {
        // A loading tip stays up until QcodeConsumer or the error handler dismisses it.
        showTip(getString(R.string.loading));
        disposable.add(ApiService.getInstance().fetchWechatQcodeInfo().subscribe(new QcodeConsumer(this), new ErrorHandler("/n3/edcr/gcz-ah-xrskwc") {
            @Override
            public void showError(ForestException e) {
                // On failure, the existing path (empty at first) decides whether the placeholder
                // shows.
                dismissTipDialog();
                updateQrCodeView();
            }
        }));
    }


    @OnClick({R.id.iv_left2, R.id.tv_keep_wechat, R.id.tv_copy, R.id.iv_wx_qcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left2:
                onBackPressed();
                break;
            case R.id.tv_copy:
                // Pastes clipboard text into the field, replacing its content. An empty clipboard
                // leaves the field unchanged.
                String clipboardText = ClipboardUtils.getClipboardText(this);
                if (!TextUtils.isEmpty(clipboardText)) {
                    mEtWechat.setText(clipboardText);
                }
                break;
            case R.id.tv_keep_wechat:
                // Both checks must pass before submitting: a non-empty trimmed number, and a QR
                // path from the fetch or an upload.
                weixinNumber = mEtWechat.getText().toString().trim();
                if (TextUtils.isEmpty(weixinNumber)) {
                    ToastHelper.showShortToast(this, "请输入您的微信号");
                    return;
                }

                if (TextUtils.isEmpty(wxQrCodeUrl)) {
                    ToastHelper.showShortToast(this, "请选择您的微信二维码图片");
                    return;
                }
                submitWechat();
                break;
            case R.id.iv_wx_qcode:
                pickQrCodeImage();
                break;
            default:
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // An empty selection starts no upload.
                if (selectList.size() > 0) {
                    LocalMedia image = selectList.get(0);
                    // Set before the upload starts, so UploadCallback will accept its completion.
                    uploadState = UPLOAD_AVATAR;
                    showProgressDialog();
                    if (uploadCallback == null) {
                        uploadCallback = new UploadCallback(this);
                    }
                    String imagePath = FileUtils2.getAvailablePath(image);
                    // The upload manager is obtained with the shared callback and uploads the file
                    // under the AVATAR type.
                    OssUploadManager.getInstance(uploadCallback).uploadSingleFile(UploadFileType.AVATAR, imagePath);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditWechatActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditWechatActivity", "onRestart", false);
    }


    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditWechatActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditWechatActivity", "onResume", false);
    }


    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditWechatActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditWechatActivity", "onStart", false);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.EditWechatActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
