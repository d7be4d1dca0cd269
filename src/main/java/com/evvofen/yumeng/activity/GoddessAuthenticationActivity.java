/*
 * Runs the video verification screen: the user records or picks a clip of 10 to 60 seconds,
 * previews it in a looping player, then uploads it and submits the resulting URL. A picked or
 * recorded clip sets videoPath and swaps the UI into preview mode. Upload compresses the clip on
 * an IO thread, hands it to the OSS upload manager, and UploadCallback stores the returned URL and
 * a derived thumbnail path in static fields. submitAuthentication then reads those statics once
 * the user confirms in GoddessDialog. ResultFinisher closes the screen with RESULT_OK. Both
 * callbacks hold the activity weakly and do nothing if it is gone.
 */
package com.evvofen.yumeng.activity;

import app.util.FileUtils2;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import errors.ErrorHandler;

import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.chat.util.TimeFormatter;
import app.im.helper.NimHelper;
import app.ui.callback.ResultCallback;
import com.iceteck.silicompressorr.SiliCompressor;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import permission.PermissionUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.AuthenticateInfo;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.helper.PortraitWhenFullScreenController;
import com.evvofen.yumeng.widget.GoddessDialog;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import listener.PermissionCallback;

import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;

import io.reactivex.Observable;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.VideoView;

public class GoddessAuthenticationActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.video_view)
    public VideoView mVideoView;
    @BindView(R.id.iv_again)
    public ImageView mIvAgain;
    @BindView(R.id.tv_again)
    public TextView mTvAgain;
    @BindView(R.id.iv_upload)
    public ImageView mIvUpload;
    @BindView(R.id.tv_upload)
    public TextView mTvUpload;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_introduction)
    public TextView mTvIntroduction;
    @BindView(R.id.tv_refresh)
    public TextView mTvRefresh;
    @BindView(R.id.fl_introduction)
    public FrameLayout mFlIntroduction;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.v_take)
    public View mVTake;

    /**
     * Read from the launching intent with a default of 0; passed to the confirm dialog when it is
     * first created.
     */
    public int goddessStatus;

    /**
     * Empty or null means no clip is chosen yet; the upload button uses this to decide between
     * uploading and opening the gallery.
     */
    public String videoPath;
    /**
     * Static, so it is shared by every instance and outlives the activity; written by
     * UploadCallback and read by submitAuthentication.
     */
    public static String thumbnailPath;
    public static String imageUrl;

    /**
     * Starts at -1 so the pre-increment in onCreate yields index 0 for the first intro.
     */
    public int currentIntroIndex = -1;
    /**
     * Created lazily on first upload and reused for later uploads of the same activity.
     */
    public UploadCallback uploadCallback;

    public List<AuthenticateInfo.GoddessVideoIntroBean> goddessVideoIntros;
    public GoddessDialog goddessDialog;
    @BindView(R.id.iv_cover)
    public ImageView mIvCover;
    @BindView(R.id.btn_right)
    public TextView mBtnRight;

    @Override
    public void initImmersionBar() {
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
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GoddessAuthenticationActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goddess_authentication);
        ButterKnife.bind(this);
        mTxtTitle.setText(getString(R.string.verify_title));
        mTxtTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        mIvImage.setImageResource(R.mipmap.icon_white_back);


        // The intro list may be absent; in that case the refresh button is disabled, which keeps
        // its click handler from indexing an empty list.
        goddessVideoIntros = getIntent().getParcelableArrayListExtra("list");
        goddessStatus = getIntent().getIntExtra("goddessStatus", 0);
        if (goddessVideoIntros == null || goddessVideoIntros.isEmpty()) {
            mTvRefresh.setEnabled(false);
        } else {
            AuthenticateInfo.GoddessVideoIntroBean goddessVideoIntroBean = goddessVideoIntros.get(++currentIntroIndex);
            mTvTitle.setText(goddessVideoIntroBean.getTitle());
            mTvIntroduction.setText(goddessVideoIntroBean.getContent());
        }

        // The controller adds an error view, allows rotation, hides the fullscreen button and
        // reports progress so the duration label can be filled.
        PortraitWhenFullScreenController controller = new PortraitWhenFullScreenController(this);
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        controller.setEnableOrientation(true);
        controller.setFullScreenVisibility(View.INVISIBLE);
        controller.setOnVideoProgressListener((currentPosition, totalDuration) -> updateVideoTime(currentPosition, totalDuration));  //播放监听
        mVideoView.setVideoController(controller);

        mVideoView.setLooping(true);                //循环播放

        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GoddessAuthenticationActivity", "onCreate", false);
    }

    /**
     * Handles the gallery result, which openGallery5 requests with code 18; any other code, or a
     * cancelled pick, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 18) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result.size() > 0) {
                LocalMedia media = result.get(0);
                // Clips shorter than 9500 ms are refused with a toast, leaving the current state
                // unchanged.
                if (media.getDuration() < 9500L) {
                    ToastHelper.showShortToast(this, getString(R.string.godness_video_can_not_less_ten_minute));
                    return;
                }
                videoPath = FileUtils2.getAvailablePath(media);

                mVideoView.setUrl(videoPath);
                mVideoView.start();

                // Switches the UI into preview mode: hides the cover, intro and record button,
                // turns the upload button into a confirm button and shows the retake control.
                mIvCover.setVisibility(View.GONE);
                mFlIntroduction.setVisibility(View.GONE);
                mVTake.setVisibility(View.INVISIBLE);
                mTvUpload.setTextColor(getResources().getColor(R.color.color_gold));
                mTvUpload.setText(getString(R.string.confirm_commit));
                mIvUpload.setImageResource(R.mipmap.icon_goddess_submit);
                mIvAgain.setVisibility(View.VISIBLE);
                mTvAgain.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GoddessAuthenticationActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GoddessAuthenticationActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GoddessAuthenticationActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GoddessAuthenticationActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GoddessAuthenticationActivity", "onResume", true);
        super.onResume();
        // Resumes the player on return to the foreground, matching the pause in onPause.
        if (null != mVideoView) {
            mVideoView.resume();
        }
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GoddessAuthenticationActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GoddessAuthenticationActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mVideoView) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released and the upload manager torn down before the superclass destroy.
        if (mVideoView != null) {
            mVideoView.release();
        }
        OssUploadManager.release();
        super.onDestroy();
    }

    @OnClick({R.id.iv_image, R.id.v_take, R.id.iv_again, R.id.iv_upload, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image://返回
                onBackPressed();
                break;
            case R.id.v_take://录制
                // Recording returns through a callback rather than onActivityResult, but applies
                // the same 9500 ms check and the same preview switch.
                PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofVideo())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏展示
                        .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true)) //权限弹框自定义展示
                        .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
                        .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                        .setRecordVideoMaxSecond(60)
                        .setRecordVideoMinSecond(10)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result.size() > 0) {
                                    LocalMedia media = result.get(0);
                                    if (media.getDuration() < 9500L) {
                                        ToastHelper.showShortToast(GoddessAuthenticationActivity.this, getString(R.string.godness_video_can_not_less_ten_minute));
                                        return;
                                    }
                                    videoPath = FileUtils2.getAvailablePath(media);

                                    mVideoView.setUrl(videoPath);
                                    mVideoView.start();

                                    mIvCover.setVisibility(View.GONE);
                                    mFlIntroduction.setVisibility(View.GONE);
                                    mVTake.setVisibility(View.INVISIBLE);
                                    mTvUpload.setTextColor(getResources().getColor(R.color.color_gold));
                                    mTvUpload.setText(getString(R.string.confirm_commit));
                                    mIvUpload.setImageResource(R.mipmap.icon_goddess_submit);
                                    mIvAgain.setVisibility(View.VISIBLE);
                                    mTvAgain.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.iv_again://重新录制
                // Resets to the initial state: clearing videoPath makes the next upload tap open
                // the gallery again. The upload text colour set in preview mode is not reset here.
                videoPath = "";
                mVideoView.release();
                mIvAgain.setVisibility(View.GONE);
                mTvAgain.setVisibility(View.GONE);
                mIvCover.setVisibility(View.VISIBLE);
                mFlIntroduction.setVisibility(View.VISIBLE);
                mVTake.setVisibility(View.VISIBLE);
                mTvUpload.setText(getString(R.string.upload));
                mIvUpload.setImageResource(R.mipmap.icon_goddess_upload);

                break;
            case R.id.iv_upload://上传
                // With a clip chosen this uploads it; otherwise it asks for storage access and
                // then opens the gallery.
                if (!TextUtils.isEmpty(videoPath)) {
                    uploadVideo(videoPath);
                } else {
                    requestStoragePermission();
                }
                break;
            case R.id.tv_refresh://换一换
                // Cycles through the intros and wraps around: with 3 intros, index 2 goes back to
                // 0.
                if (currentIntroIndex < goddessVideoIntros.size() - 1) {
                    currentIntroIndex++;
                } else {
                    currentIntroIndex = 0;
                }
                AuthenticateInfo.GoddessVideoIntroBean goddessVideoIntroBean = goddessVideoIntros.get(currentIntroIndex);
                mTvTitle.setText(goddessVideoIntroBean.getTitle());
                mTvIntroduction.setText(goddessVideoIntroBean.getContent());

                break;
        }
    }

    /**
     * Static bridge used by the permission callback to open the gallery.
     */
    public static void openGalleryOf(GoddessAuthenticationActivity goddessAuthenticationActivity) {
        goddessAuthenticationActivity.openGallery5();
    }

    public final void requestStoragePermission() {
        // Skips the request if the activity is already destroyed, so no dialog is shown on a dead
        // window.
        if (NimHelper.isActivityDestroyed(this)) {
            return;
        }
        PermissionRequester.getInstance().requestPermission(this, GoddessAuthenticationActivity.class.getName(), new PermissionCallback() {
            @Override
            public void onGranted(List<String> allGranted, boolean isAll) {
                openGalleryOf(GoddessAuthenticationActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedList, boolean go2Setting) {
                // The settings dialog appears only if some of the denied permissions are still not
                // granted.
                if (PermissionUtils.activityAnyNotGrantedList(GoddessAuthenticationActivity.this, deniedList)) {
                    // The dialog is cached in the callback's own field, so repeated denials within
                    // one request reuse it.
                    if (permissionDialog == null) {
                        permissionDialog = new PermissionSettingDialog(GoddessAuthenticationActivity.this);
                        permissionDialog.setContentText(getString(R.string.permission_setting_storage_tip));
                        permissionDialog.setListener(new ResultCallback() {
                            @Override
                            public void onItemSelected(int id) {
                                // Opens the app's permission settings page with request code 1.
                                PermissionUtils.fromActivity(GoddessAuthenticationActivity.this).runtime().setting().start(1);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    permissionDialog.show();
                }
            }

            public PermissionSettingDialog permissionDialog;
        }, PermissionType.STORAGE);
    }

    /**
     * Opens a single-select video gallery limited to clips of 10 to 60 seconds; the choice comes
     * back through onActivityResult with code 18.
     */
    public final void openGallery5() {
        PictureSelector.create(GoddessAuthenticationActivity.this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideImageEngine.getInstance())//外部传入图片加载引擎
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏展示
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)// 每行显示个数
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .isMaxSelectEnabledMask(true)
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .setFilterVideoMaxSecond(60)
                .setFilterVideoMinSecond(10)
                .setRecordVideoMaxSecond(60)
                .setRecordVideoMinSecond(10)
                .forResult(18);
    }

    public final void showGoddessDialog() {
        // Created once; its confirm listener is bound to goddessStatus as it was at creation and
        // calls submitAuthentication with the chosen type.
        if (goddessDialog == null) {
            goddessDialog = new GoddessDialog(this);
            goddessDialog.setConfirmListener(goddessStatus, this::submitAuthentication);
        }
        goddessDialog.show();
    }

    //提交认证
    public final void submitAuthentication(String type) {
        // Sends the chosen type with the static imageUrl and thumbnailPath, so it must run after a
        // successful upload has set them. Success closes the screen through ResultFinisher. On
        // failure a toast shows the server message, or a generic commit error when the message is
        // empty.
        Disposable disposable = ApiService.getInstance().fetchSimpleStatus(type, imageUrl, thumbnailPath)
                .subscribe(new ResultFinisher(this),
                        new ErrorHandler("/n3/edcr/vyyjq-gkwwcdd") {
                            @Override
                            public void showError(ForestException e) {
                                ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(e.getMessage()) ? getString(R.string.commit_error) : e.getMessage());
                            }
                        });
        // Tracked in the shared disposable set.
        compositeDisposable.add(disposable);
    }


    /**
     * Both setters return the value they store.
     */
    public static String setThumbnailPath(String s) {
        GoddessAuthenticationActivity.thumbnailPath = s;
        return s;
    }

    public static String setImageUrl(String s) {
        GoddessAuthenticationActivity.imageUrl = s;
        return s;
    }

    public static String getImageUrl() {
        return imageUrl;
    }

    public static String setVideoPath(GoddessAuthenticationActivity activity, String path) {
        activity.videoPath = path;
        return path;
    }

    public static String getVideoPath(GoddessAuthenticationActivity activity) {
        return activity.videoPath;
    }

    public static UploadCallback getUploadCallback(GoddessAuthenticationActivity activity) {
        return activity.uploadCallback;
    }

    /**
     * Empty paths are rejected with a toast before any work starts.
     */
    public final void uploadVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastHelper.showShortToast(GoddessAuthenticationActivity.this, getString(R.string.upload_error));
            return;
        }
        if (uploadCallback == null) {
            uploadCallback = new UploadCallback(this);
        }
        // The dialog opened here is dismissed by UploadCallback.onComplete, and its progress is
        // driven by onProgress.
        showProgressDialog();
        progressDialog.setHintText(getString(R.string.video_processing));
        // subscribeOn runs the compression in map on an IO thread, and observeOn delivers the
        // compressed path on the main thread, where the upload is started.
        Disposable disposable = Observable.just(path)
                .map(this::compressVideo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        OssUploadManager.getInstance(uploadCallback).uploadSingleFile(UploadFileType.GODDESS, path);
                    }
                }, new ErrorHandler(getString(R.string.video_compress_error)) {
                    @Override
                    public void showError(ForestException e) {
                        // upload the original file when compression fails
                        OssUploadManager.getInstance(uploadCallback).uploadSingleFile(UploadFileType.GODDESS, path);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Writes the compressed clip into the app's image directory and returns its new path; any
     * failure propagates to the error handler in uploadVideo.
     */
    public final String compressVideo(String path) throws Exception {
        String videoFilePath = SiliCompressor.with(this).compressVideo(path,
                FileUtils2.getImageDir(this));
        return videoFilePath;
    }

    /**
     * Shows the total duration only. It is converted from milliseconds to seconds, so 65000 ms is
     * formatted from 65.
     */
    private void updateVideoTime(int currentPosition, int totalDuration) {
        if(mTvTime != null){
            String timeText = TimeFormatter.formatClockDuration(totalDuration / 1000);
            mTvTime.setText(timeText);
        }

    }

    /**
     * Receives upload results through a weak reference, so a pending upload does not keep a closed
     * activity alive.
     */
    public static class UploadCallback implements UploadListener {

        public WeakReference<GoddessAuthenticationActivity> activityRef;

        public UploadCallback(GoddessAuthenticationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(List<OSSImageBean> ossImageBeans, int moneyNum) {
            if (activityRef != null && activityRef.get() != null) {
                GoddessAuthenticationActivity activity = activityRef.get();
                activity.dismissProgressDialog();
                // An empty result counts as a failed upload and only shows a toast.
                if (ossImageBeans == null || ossImageBeans.isEmpty()) {
                    ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.upload_video_error));
                } else {
                    // Only the first returned file is used.
                    setImageUrl(ossImageBeans.get(0).getUrl());
                    // An .mp4 URL (case-insensitive) gets its extension swapped for .png:
                    // "v/a.MP4" becomes "thumbnail/v/a.png". Any other URL is used whole:
                    // "v/a.mov" becomes "thumbnail/v/a.mov".
                    String thumPath = "thumbnail/" + (imageUrl.toLowerCase().endsWith(".mp4")
                            ? (imageUrl.substring(0, imageUrl.lastIndexOf(".")) + ".png") : imageUrl);
                    setThumbnailPath(thumPath);
                    // Asks the user to confirm. The actual submission happens from the dialog's
                    // listener.
                    showGoddessDialogOf(activity);
                }
            }
        }

        @Override
        public void onProgress(int progress) {
            if (activityRef != null && activityRef.get() != null) {
                GoddessAuthenticationActivity activity = activityRef.get();
                // Progress is applied only while the dialog is showing.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.setProgress(progress);
                }
            }
        }
    }

    public static void showGoddessDialogOf(GoddessAuthenticationActivity activity) {
        activity.showGoddessDialog();
    }


    /**
     * Ends the verification flow after a successful submit, if the activity still exists.
     */
    public static class ResultFinisher implements Consumer<ResultObject> {

        public WeakReference<GoddessAuthenticationActivity> activityRef;

        public ResultFinisher(GoddessAuthenticationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void accept(ResultObject resultObject) throws Exception {
            if (activityRef != null && activityRef.get() != null) {
                GoddessAuthenticationActivity activity = activityRef.get();
                // Sets RESULT_OK before going back, so the caller sees success.
                activity.setResult(RESULT_OK);
                activity.onBackPressed();
            }
        }
    }
}
