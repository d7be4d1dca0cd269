/*
 * Shows one play task from the intent extras, counts down to its expiry, and walks the user
 * through submitting an image, audio or video entry. Completing first asks the server whether the
 * user already joined, then picks picker, recorder or video path by task type. Every picked or
 * recorded file goes through one shared UploadCallback, whose completion posts the first uploaded
 * URL to submitWorks; success swaps in the returned task info and hands it back to the caller as
 * the result. Rx subscriptions are collected in the inherited disposable container, and the
 * countdown timer is cancelled in onDestroy.
 */
package com.evvofen.yumeng.activity;

import app.util.FileUtils2;
import app.util.ImageLoader;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import app.api.ApiService;
import app.api.BaseApi;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;

import app.core.PermissionRequester;
import app.core.PermissionType;

import app.im.helper.NimHelper;

import app.ui.UploadProgressDialog;

import app.ui.callback.ResultCallback;

import errors.ErrorHandler;

import permission.PermissionUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import listener.PermissionCallback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.PlayListBean;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.evvofen.yumeng.widget.RecordingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class PlayDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.iv_type)
    public ImageView mIvType;
    @BindView(R.id.iv_type_bg)
    public ImageView mIvTypeBg;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.btn_right)
    public TextView mTvRight;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_completedNum)
    public TextView mTvCompletedNum;

    /**
     * Parcelable task read from the "data" extra in onCreate; TaskInfoConsumer replaces its
     * taskInfo after a successful submission, and that taskInfo becomes the activity result.
     */
    public PlayListBean.ListBean playItem;
    /**
     * Number sent with every submission by UploadCallback.onComplete; only uploadAudio assigns it
     * (the audio duration), so it stays at the int default 0 until then.
     */
    public int pendingNumber;
    /**
     * Created lazily on the first upload and reused for audio, image and video uploads afterwards.
     */
    public UploadCallback uploader;
    public MainDialog commitDialog;
    public MainDialog uploadTipDialog;
    public RecordingDialog recordingDialog;
    /**
     * Only one timer is live at a time; startCountDown cancels any previous one before creating a
     * new one.
     */
    public CountDownTimer countDownTimer;

    /**
     * Opens this screen with request code 9; the caller gets RESULT_OK and the updated taskInfo
     * under "data" once a submission is confirmed.
     */
    public static void start2(Activity activity, PlayListBean.ListBean listBean,int coin) {
        Intent intent = new Intent(activity, PlayDetailsActivity.class);
        intent.putExtra("data",listBean);
        intent.putExtra("coin",coin);
        activity.startActivityForResult(intent, 9);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before initView, which writes to the bound views.
        setContentView(R.layout.activity_play_details);
        ButterKnife.bind(this);
        // Read before initView because initView dereferences playItem and its taskInfo and
        // userInfo without null checks.
        playItem = getIntent().getParcelableExtra("data");
        initView();
        initExtras();
    }

    // 显示完成数量
    private void showCompletedNum(PlayListBean.ListBean playListBean) throws Exception {
        dismissTipDialog();
        int completedNum = playListBean.taskInfo.completedNum;
        int playerNum = playListBean.taskInfo.playerNum;
        mTvCompletedNum.setText(getString(R.string.completed_count) + " " + completedNum + "/" + playerNum);
    }

    public final void fetchTaskInfo(int id) {
        showTip(getString(R.string.loading1));
        // The task id is sent as a string with a second argument of 0; on failure only the loading
        // tip is cleared, so the completed-count view keeps its layout text.
        io.reactivex.disposables.Disposable d = ApiService.getInstance().fetchTaskUsers(String.valueOf(id), 0)
                .subscribe(this::showCompletedNum, new ErrorHandler("/n3/zvdp-gvlcd/wczvbj") {
                    @Override
                    public void showError(ForestException forestException) {
                        dismissTipDialog();
                    }
                });
        disposable.add(d);
    }

    public final void initView() {
        mTvTitle.setText(R.string.play_details_title);
        mTvRight.setText(getString(R.string.play_tips));
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_212121));
        PlayListBean.ListBean.TaskInfoBean taskInfo = playItem.taskInfo;

        Glide.with(this).load(playItem.userInfo.avatar).apply(ImageLoader.defaultAvatarOptions()).into(mIvAvatar);
        // The same coin extra fills both the coin and the number views; a missing extra shows 0.
        int diamond = getIntent().getIntExtra("coin",0);
        mTvCoin.setText(String.valueOf(diamond));
        Glide.with(this).load(taskInfo.backgroundImg)
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.my_play_tiem_bg))
                .apply(com.bumptech.glide.request.RequestOptions.errorOf(R.mipmap.my_play_tiem_bg))
                .into(mIvTypeBg);
        Glide.with(this).load(taskInfo.iconImg)
                .into(mIvType);
        mTvContent.setText(taskInfo.content);
        mTvNumber.setText(String.valueOf(diamond));
        mTvName.setText(playItem.userInfo.nickname + getString(R.string.send_reward_red));
        // A player count of 0 is treated as not yet loaded, so the counts come from the server;
        // otherwise the passed-in values are shown directly.
        if (taskInfo.playerNum == 0) {
            // 获取完成数量
            fetchTaskInfo(taskInfo.id);
        } else {
            mTvCompletedNum.setText(getString(R.string.completed_count) + " " + taskInfo.completedNum + "/" + taskInfo.playerNum);
        }
        long currTime = System.currentTimeMillis();
        // expireTime is in seconds and is scaled to milliseconds to match
        // System.currentTimeMillis.
        long endTime = taskInfo.expireTime * 1000L;

        // The difference may be negative when the task has already expired; startCountDown still
        // adds its six-second margin to it.
        startCountDown(endTime - currTime);
    }

    @OnClick({R.id.title_back, R.id.bt_complete, R.id.btn_right, R.id.iv_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                PersonalDetailsActivity.startDefault(this, playItem.userInfo.avatar, playItem.userInfo.nickname, playItem.userInfo.uid, 0);
                break;
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.bt_complete:
                // A tip with empty text stays up until handleCompleteResult or the error handler
                // dismisses it.
                showTip("");
                io.reactivex.disposables.Disposable d = ApiService.getInstance().fetchFavoriteByTask(playItem.taskInfo.id)
                        .subscribe(this::handleCompleteResult, new ErrorHandler("/n3/zvdp-gvlcd/sucsp-okbf") {
                            @Override
                            public void showError(ForestException forestException) {
                                // A failed join check does not block the user: the upload flow for
                                // the task type is opened anyway.
                                chooseUploadMethod();
                                dismissTipDialog();
                            }
                        });
                disposable.add(d);
                break;
            case R.id.btn_right:
                WebActivity.start3(this, BaseApi.baseUrl + "/activity/somePlay/woman.html");
                break;
            default:
                break;
        }
    }

    private void handleCompleteResult(FavoriteBean favoriteBean) throws Exception {
        int favoriteBeanRepeatJoin = favoriteBean.repeatJoin;
        // Only repeatJoin == 1 blocks a new entry; any other value opens the upload flow.
        if (favoriteBeanRepeatJoin == 1) { // 是否已经参与
            ToastHelper.showShortToast(this, getString(R.string.you_have_conplete_the_task));
        } else {
            // 上传视频 or 图片 or 音频
            chooseUploadMethod();
        }
        dismissTipDialog();
    }

    public final void chooseUploadMethod() {
        // Type 1 is image, 2 is audio, 3 is video; any other type does nothing, so the complete
        // button has no visible effect beyond the dismissed tip.
        switch (playItem.taskInfo.type) {
            case 1: // 上传图片
                showUploadTip(false);
                break;
            case 2: // 上传音频
                showRecordingDialog();
                break;
            case 3: // 上传视频
                showUploadTip(true);
                break;
            default:
                break;
        }
    }

    public final void showUploadTip(final boolean isVideo) {
        // Built once, so its title, content and the isVideo passed to requestStoragePermission are
        // fixed by the first call; later calls only show it again.
        if (uploadTipDialog == null) {
            uploadTipDialog = new MainDialog(this);
            uploadTipDialog.setCancelVisible(false);
            if (isVideo) { // 上传视频
                uploadTipDialog.showTitle(getString(R.string.please_upload_play_video));
                uploadTipDialog.showContent(getString(R.string.video_need_over_ten_minutes));
            } else { // 上传图片
                uploadTipDialog.showTitle(getString(R.string.please_upload_play_picture));
                uploadTipDialog.showContent(getString(R.string.upload_play_picture_tip));
            }
            uploadTipDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    requestStoragePermission(isVideo);
                }

                @Override
                public void cancel() {
                }
            });
        }
        uploadTipDialog.show();
    }

    /**
     * 显示音频录制界面
     */
    public final void showRecordingDialog() {
        // Built once; the submit listener receives the recorded file and its duration and starts
        // the upload.
        if (recordingDialog == null) {
            recordingDialog = new RecordingDialog(this);
            recordingDialog.setSubmitListener((audioFile, audioDuration) -> {
                uploadAudio(audioFile, audioDuration);
            });
        }
        recordingDialog.show();
    }

    private void uploadAudio(File audioFile, int audioDuration) {
        // Stored before uploading because UploadCallback.onComplete reads it later to send with
        // the URL.
        pendingNumber = audioDuration;
        showProgressDialog();
        if (uploader == null) {
            uploader = new UploadCallback(this);
        }
        // The file is uploaded as AUDIO; progress and completion come back through the shared
        // uploader.
        OssUploadManager.getInstance(uploader)
                .uploadSingleFile(UploadFileType.AUDIO, audioFile.getAbsolutePath());
    }

    public final void requestStoragePermission(boolean isVideo) {
        // Skips the request when the activity is already destroyed, since both callbacks show UI
        // on it.
        if (NimHelper.isActivityDestroyed(PlayDetailsActivity.this)) {
            return;
        }
        PermissionRequester.getInstance().requestPermission(this,
                PlayDetailsActivity.class.getName(),
                new PermissionCallback() {
                    // Belongs to this callback instance, and each request makes a new callback, so
                    // the dialog is reused only within one request.
                    public PermissionSettingDialog settingDialog;

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        openMediaPicker(isVideo);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean never) {
                        // The settings dialog is shown only when PermissionUtils reports a denied
                        // permission still not granted; otherwise a denial is silent.
                        if (PermissionUtils.activityAnyNotGrantedList(PlayDetailsActivity.this,
                                deniedPermissions)) {
                            if (settingDialog == null) {
                                String content =
                                        getString(R.string.permission_setting_storage_tip);
                                settingDialog = new PermissionSettingDialog(PlayDetailsActivity.this);
                                settingDialog.setContentText(content);
                                settingDialog.setListener(new ResultCallback() {
                                    @Override
                                    public void onItemSelected(int position) {
                                        // Opens the system settings screen for this app with
                                        // request code 1; nothing here re-checks the permission on
                                        // return.
                                        PermissionUtils.with(PlayDetailsActivity.this)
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
                },
                PermissionType.STORAGE);
    }

    public final void openMediaPicker(boolean isVideo) {
        // Exactly one item is picked, videos listed are at most 16 seconds, and camera recording
        // stops at 15 seconds; the picked item goes to handleSelectedMedia.
        PictureSelector.create(this)
                .openGallery(isVideo ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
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
                .setPermissionDescriptionListener(
                        PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(false,
                        97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true,
                        100))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        handleSelectedMedia(isVideo, result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public final void handleSelectedMedia(boolean isVideo, List<LocalMedia> result) {
        // An empty result does nothing, leaving no dialog shown.
        if (result.size() > 0) {
            LocalMedia localMedia = result.get(0);
            // Only videos chosen in video mode must be MP4; any other type is rejected with a
            // toast before the progress dialog appears.
            if (localMedia.getChooseModel() == SelectMimeType.ofVideo() &&
                    !"video/mp4".equals(localMedia.getMimeType())) {
                ToastHelper.showShortToast(App.getInstance(), getString(
                        R.string.video_is_only_mp4_match));
                return;
            }
            showProgressDialog();
            if (uploader == null) {
                uploader = new UploadCallback(this);
            }

            String filePath = FileUtils2.getAvailablePath(localMedia);
            // No usable path: the progress dialog just opened is closed again and the upload is
            // dropped.
            if (TextUtils.isEmpty(filePath)) {
                dismissProgressDialog();
                ToastHelper.showShortToast(PlayDetailsActivity.this,
                        getString(R.string.file_exception));
                return;
            }
            if (isVideo) { // 视频
                // Videos are compressed before upload; images go straight to the uploader as
                // ALBUM.
                progressDialog.setHintText(getString(R.string.video_processing));
                compressAndUploadVideo(filePath);
            } else {
                OssUploadManager.getInstance(uploader).uploadSingleFile(UploadFileType.ALBUM, filePath);
            }
        }
    }

    public final void compressAndUploadVideo(String filePath) {
        // Compression runs on an IO thread and the upload starts on the main thread with the
        // compressed file path.
        io.reactivex.disposables.Disposable d = Observable.just(filePath)
                .map(this::compressVideo)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        OssUploadManager.getInstance(uploader)
                                .uploadSingleFile(UploadFileType.VIDEO, s);
                    }
                }, new ErrorHandler(getString(R.string.video_compress_error)) {
                    @Override
                    public void showError(ForestException forestException) {
                        // If compression fails, the original uncompressed file is uploaded
                        // instead, so the submission still goes ahead.
                        OssUploadManager.getInstance(uploader)
                                .uploadSingleFile(UploadFileType.VIDEO, filePath);
                    }
                });
        disposable.add(d);
    }

    private String compressVideo(String fileUrl) throws Exception {
        return compressFile(fileUrl);
    }

    public final String compressFile(String fileUrl) throws Exception {
        // Returns the path of the compressed copy written into the directory from
        // FileUtils2.getImageDir.
        return SiliCompressor.with(this)
                .compressVideo(fileUrl, FileUtils2.getImageDir(this));
    }

    /**
     * Upload listener holding the activity weakly, so a pending upload does not keep a finished
     * screen in memory; every callback returns early once it is gone.
     */
    public static class UploadCallback implements UploadListener {

        public WeakReference<PlayDetailsActivity> activityRef;

        public UploadCallback(PlayDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int progress) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            UploadProgressDialog progressDialog = activityRef.get().progressDialog;
            // Progress is pushed only while the dialog is visible; updates arriving after it
            // closes are dropped.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(progress);
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> resultList, int mediaType) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PlayDetailsActivity activity = activityRef.get();

            // A null or empty result counts as a failed upload: the dialog closes and an error
            // toast is shown.
            if (resultList == null || resultList.isEmpty()) {
                activity.dismissProgressDialog();
                ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.upload_error));
                return;
            }

            // Only the first uploaded URL is submitted, together with pendingNumber.
            activity.submitPlay(resultList.get(0).getUrl(), activity.pendingNumber);
        }
    }

    public final void submitPlay(String url, int number) {
        // Success is handled by TaskInfoConsumer; on failure the server message is shown, or a
        // generic system error text when the message is empty.
        io.reactivex.disposables.Disposable d = ApiService.getInstance()
                .submitWorks(playItem.taskInfo.id, url, number)
                .subscribe(new TaskInfoConsumer(this),
                        new ErrorHandler("/n3/zvdp-gvlcd/skllbz-akrpd") {
                            @Override
                            public void showError(ForestException forestException) {
                                String errorMsg = forestException.getMessage();
                                dismissProgressDialog();
                                ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(
                                        errorMsg) ? getString(R.string.system_exception) : errorMsg);
                            }
                        });
        disposable.add(d);
    }

    /**
     * Success consumer for submitWorks, holding the activity weakly so a late reply after the
     * screen is gone does nothing.
     */
    public static class TaskInfoConsumer implements Consumer<PlayListBean.ListBean> {

        public WeakReference<PlayDetailsActivity> activityRef;

        public TaskInfoConsumer(PlayDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(PlayListBean.ListBean listBean) throws Exception {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PlayDetailsActivity activity = activityRef.get();
            // Keeps the server's updated task info so the success dialog returns it as the
            // activity result.
            activity.playItem.taskInfo = listBean.taskInfo;
            activity.showCommitSuccessDialog();
            activity.dismissProgressDialog();
        }
    }

    public final void showCommitSuccessDialog() {
        // Built once; confirming puts the current taskInfo into the result and finishes, so a
        // later submission returns the newer info.
        if (commitDialog == null) {
            commitDialog = new MainDialog(this);
            commitDialog.showTitle(getString(R.string.play_commit_success));
            commitDialog.setConfirmText(getString(R.string.i_know));
            commitDialog.setCancelVisible(false);
            // Dismissing by back or outside touch runs the empty cancel callback and leaves the
            // screen open with no result set.
            commitDialog.setCancelable(true);
            commitDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    Intent intent = new Intent();
                    intent.putExtra("data",playItem.taskInfo);
                    setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
        }
        commitDialog.show();
    }

    public final void initExtras() {
    }

    public final String twoDigits(long n) {
        // Pads to two digits, e.g. 7 gives "07" and 12 gives "12".
        return (n < 10 ? "0" : "") + n;
    }

    public void showRemainingTime(Long seconds) {

        // Hours are not wrapped at 24, e.g. 90000 seconds gives "25:00:00"; 3725 seconds gives 1,
        // 2 and 5, shown as "01:02:05".
        long h = seconds / 60 / 60;

        long m = (seconds / 60) % 60;

        long s = seconds % 60;

        String remainingTime = twoDigits(h) + ":" + twoDigits(m) + ":" + twoDigits(s);
        mTvTime.setText(getString(R.string.play_details_time, remainingTime));
    }

    public final void startCountDown(long duration) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The timer runs six seconds past the computed time and ticks every second; if the task
        // expired more than six seconds ago the total is not positive and CountDownTimer finishes
        // at once, closing the screen.
        countDownTimer = new CountDownTimer(duration + 6 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Milliseconds are rounded to whole seconds, e.g. 3724600 becomes 3725 and shows
                // "01:02:05".
                showRemainingTime(Math.round(millisUntilFinished / 1000d));
            }

            @Override
            public void onFinish() {
                // 浪潮结束
                ToastHelper.showShortToast(PlayDetailsActivity.this, getString(R.string.the_play_overed));
                // On expiry a toast is shown and the screen closes without setting a result.
                finish();
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recordingDialog != null) {
            // Stops any recording playback still running when the screen leaves the foreground.
            recordingDialog.stopPlaybackIfPlaying();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy keeps onFinish from toasting and calling finish on a
        // destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
