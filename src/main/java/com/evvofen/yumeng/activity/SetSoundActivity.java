/*
 * Records a short voice clip, lets the user play it back, and on save uploads it and submits it to
 * the API, which returns updated user info. Tapping the status icon starts recording after an
 * audio permission check, and tapping again stops it; recording also stops by itself at 30
 * seconds. onRecordFinished stores the file and shows the redo and save rows. Save uploads through
 * OssUploadManager, UploadCallback passes the first result's URL to uploadVoice, and
 * UserInfoConsumer updates the cached user and finishes with RESULT_OK. The recorder and player
 * are singletons, so this activity registers itself as their listener and releases them on
 * destroy.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.api.OssUploadManager;
import app.api.UploadListener;
import cache.UserCacheManager;
import listener.PermissionCallback;
import errors.ErrorHandler;
import app.chat.util.TimeFormatter;
import app.im.helper.NimHelper;
import app.ui.callback.ResultCallback;
import app.error2.ExceptionMessages;
import permission.PermissionUtils;
import app.player.AudioPlayer2;
import app.player.PlayerListener;
import app.ui.UploadProgressDialog;
import recorder.AudioRecorder;
import recorder.RecorderListener;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.util.FileUtils2;
import app.util.ToastHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.audio.exception.AppException;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 描述：设置声音
 */
public class SetSoundActivity extends BaseActivity implements RecorderListener, PlayerListener {

    @BindView(R.id.txt_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_status)
    public ImageView mIvStatus;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    @BindView(R.id.ll_again)
    public LinearLayout mLlAgain;
    @BindView(R.id.ll_save)
    public LinearLayout mLlSave;

    /**
     * Null until onRecordFinished supplies a clip. The status-icon click uses null to choose
     * between recording and playback, and save does nothing while it is null.
     */
    public File recordFile;
    // Set when onPause paused a playing recording, so onResume plays it on from there.
    public boolean playingAtPause;
    /**
     * Set from onRecordProgress and sent with the upload; toggleRecording discards any clip of 3
     * seconds or less.
     */
    public int recordSeconds; // 录制秒数

    /**
     * Static and holding the activity only weakly, so once the activity has been collected each
     * callback returns without effect.
     */
    public static class UploadCallback implements UploadListener{
        public WeakReference<SetSoundActivity> activityRef;
        public UploadCallback(SetSoundActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int progress) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // A progress update is dropped unless the dialog opened by save is still showing.
            UploadProgressDialog dialog = activityRef.get().progressDialog;
            if (dialog == null || !dialog.isShowing()) {
                return;
            }

            dialog.setProgress(progress);
        }

        @Override
        public void onComplete(List<OSSImageBean> list, int totalSize) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            final SetSoundActivity activity = activityRef.get();
            // The progress dialog is closed before the result is checked, so it disappears on both
            // the failure toast and the success path.
            activity.dismissProgressDialog();
            if (list.isEmpty()) {
                ToastHelper.showShortToast(activity, activity.getString(R.string.upload_error));
                return;
            }

            // Only the first entry is used because save uploads a single file; its URL and two ids
            // are passed to uploadVoice.
            OSSImageBean fileBean = list.get(0);
            activity.uploadVoice(fileBean.getUrl(), fileBean.getOriginId(), fileBean.getThumbnailId());
        }
    }

    /**
     * Created on the first save and reused afterwards, so repeated saves hand the same callback to
     * OssUploadManager.
     */
    public UploadCallback uploadListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SetSoundActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sound);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.set_sound_title);

        // The recorder is shared, so it has to point at this activity before any recording starts,
        // or progress and finish events would not reach this screen.
        AudioRecorder.getInstance().setRecordListener(this);
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SetSoundActivity", "onCreate", false);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true).barColor(R.color.black).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .navigationBarEnable(false)
                .init();
    }

    @OnClick({R.id.ll_back, R.id.iv_status, R.id.ll_again, R.id.ll_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.iv_status:
                // With no clip yet, the icon starts or stops a recording through the permission
                // check; once a clip exists, the icon plays it.
                if (recordFile == null) {
                    requestAudioPermission(); // 开始录制
                    return;
                }
                // The listener and source are set only when nothing is playing; otherwise play()
                // is called without resetting the source.
                if (!AudioPlayer2.getInstance().isPlaying2()) {
                    AudioPlayer2.getInstance().setListener(SetSoundActivity.this);
                    AudioPlayer2.getInstance().setDataSource2(recordFile.getAbsolutePath());
                }
                AudioPlayer2.getInstance().play();
                break;

            case R.id.ll_again:
                // Redo releases the player and returns the controls, recordFile and recordSeconds
                // to their initial values, so the next icon tap records again.
                AudioPlayer2.getInstance().release();
                mLlAgain.setVisibility(View.INVISIBLE);
                mLlSave.setVisibility(View.INVISIBLE);
                mIvStatus.setImageResource(R.mipmap.icon_set_sound_start_recording);

                recordFile = null;
                recordSeconds = 0;
                mTvTime.setText("00:00");
                mTvHint.setText(R.string.set_sound_start);
                break;

            case R.id.ll_save:
                // Save needs a finished clip; playback is stopped before the upload begins.
                if (recordFile == null) return;
                AudioPlayer2.getInstance().stop();
                showProgressDialog();

                if (uploadListener == null) {
                    uploadListener = new UploadCallback(this);
                }
                OssUploadManager.getInstance(uploadListener)
                        .uploadSingleFile(UploadFileType.AUDIO, recordFile.getAbsolutePath());
                break;
        }
    }

    @Override
    public void onRecordProgress(int time) { // 录制中
        recordSeconds = time;
        // At 30 seconds the recorder is stopped with true, the same call toggleRecording uses for
        // a clip long enough to keep; the label still shows the final second.
        if (time >= 30) {
            AudioRecorder.getInstance().stopRecord(true);
        }
        mTvTime.setText(TimeFormatter.formatClockDuration(time));
    }

    @Override
    public void onError(AppException exception) {
        // Maps the exception to a string resource for the toast; player errors arrive here too
        // through onError2.
        ToastHelper.showToastRes(SetSoundActivity.this, ExceptionMessages.getErrorMessageRes(exception));
    }

    @Override
    public void onRecordStarted(File audioFile) {
        mTvHint.setText(R.string.set_sound_transcribe);
    }

    @Override
    public void onRecordFinished(File file) {
        // Storing the file switches the icon click from recording to playback.
        recordFile = file;
        mTvHint.setText(R.string.set_sound_play);
        mIvStatus.setImageResource(R.mipmap.icon_set_sound_replay);
        mLlAgain.setVisibility(View.VISIBLE);
        mLlSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayCompleted() {
        mTvHint.setText(getString(R.string.set_sound_play));
        mIvStatus.setImageResource(R.mipmap.icon_set_sound_replay);
    }

    @Override
    public void onPlayStarted() {
        mTvHint.setText(R.string.set_sound_pause);
        mIvStatus.setImageResource(R.mipmap.icon_set_sound_stop);
    }

    @Override
    public void onProgress(long time) {
        // Player progress arrives in milliseconds and integer division truncates it to whole
        // seconds, so 4999 ms displays as 4 seconds.
        mTvTime.setText(TimeFormatter.formatClockDuration((int) (time / 1000) ));
    }

    @Override
    public void onRecordInterrupted() {
        // An interrupted recording releases the recorder without setting recordFile.
        AudioRecorder.getInstance().release();
    }

    @Override
    public void onPrepared() { }

    /**
     * The player's second set of callbacks reuses the handlers above: start shows the stop icon,
     * and pause shows the replay state.
     */
    @Override
    public void onStart2() { onPlayStarted(); }

    @Override
    public void onPause2() { onPlayCompleted(); }

    @Override
    public void onError2(AppException e) { onError(e); }


    @Override
    public void onPause() {
        super.onPause();

        // Read before pause() is called, so the flag reflects playback that was actually running.
        playingAtPause = AudioPlayer2.getInstance().isPlaying2();
        AudioPlayer2.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both singletons outlive this screen. The player is released, and a recording in progress
        // is stopped with false, the same call toggleRecording uses to drop a too-short clip.
        AudioPlayer2.getInstance().release();
        if (AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().stopRecord(false);
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SetSoundActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SetSoundActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SetSoundActivity", "onResume", true);
        super.onResume();
        // The flag is cleared before play() so a later resume does not restart playback a second
        // time.
        if (playingAtPause) {
            playingAtPause = false;
            AudioPlayer2.getInstance().play();
        }
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SetSoundActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SetSoundActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SetSoundActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SetSoundActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    public void uploadVoice(String url, String originId, String thumbId) {
        // The tip dialog is made non-cancelable while the URL is submitted; it closes in showError
        // or in UserInfoConsumer. The null check covers showTip not producing a dialog.
        showTip("");
        if (tipDialog != null) {
            tipDialog.setCancelable(false);
        }

        // Sends the uploaded URL with recordSeconds; the subscription is added to the activity's
        // disposable container alongside its other subscriptions.
        io.reactivex.disposables.Disposable disposable = ApiService.getInstance()
                .uploadVoice(url, recordSeconds)
                .subscribe(new UserInfoConsumer(this), new ErrorHandler("/n3/edcr/sklyjczc") {
                    @Override
                    public void showError(ForestException e) {
                        dismissTipDialog();

                        // Falls back to the upload_voice_error text when the server error's
                        // message is null or empty.
                        String msg = e.getMessage();
                        ToastHelper.showShortToast(App.getInstance(),
                                TextUtils.isEmpty(msg) ? getString(R.string.upload_voice_error) : msg);
                    }
                });
        this.disposable.add(disposable);
    }


    /**
     * The user info is passed to NimHelper even after the activity is gone. Updating the cache,
     * closing the dialog and finishing with RESULT_OK happen only while the activity is still
     * reachable.
     */
    public static class UserInfoConsumer implements Consumer<UserInfo> {
        public WeakReference<SetSoundActivity> activityRef;
        public UserInfoConsumer(SetSoundActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(UserInfo userInfo) {
            NimHelper.onUserInfoSaved(userInfo);

            if (activityRef != null && activityRef.get() != null) {
                UserCacheManager.getInstance().getUserInfoData().update(userInfo);

                SetSoundActivity activity = activityRef.get();
                activity.dismissTipDialog();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    public static void retryRecording(SetSoundActivity activity) {
        // Static entry used by the permission callback after a grant; it has the same effect as
        // tapping the icon.
        activity.toggleRecording();
    }

    public final void toggleRecording() {
        if (!AudioRecorder.getInstance().isRecording()) {   // 开始录制
            // Each recording gets a freshly created audio file and a 30-second limit, matching the
            // cap in onRecordProgress.
            AudioRecorder.getInstance().startRecord(FileUtils2.createAudioFile(this), 30);
            mIvStatus.setImageResource(R.mipmap.icon_set_sound_recording);
        } else {
            // A stop at 3 seconds or less discards the clip and resets the screen to 00:00. For
            // example, stopping at 3 resets, while stopping at 4 stops with true.
            if (recordSeconds <= 3) {
                AudioRecorder.getInstance().stopRecord(false);

                ToastHelper.showShortToast(SetSoundActivity.this, getString(R.string.voice_not_match_tip));
                mIvStatus.setImageResource(R.mipmap.icon_set_sound_start_recording);

                recordFile = null;
                recordSeconds = 0;
                mTvTime.setText("00:00");
                mTvHint.setText(R.string.set_sound_start);

            } else {
                AudioRecorder.getInstance().stopRecord(true);
            }
        }
    }

    public final void requestAudioPermission() {
        // With the permission already held, recording toggles at once. Otherwise a request is
        // made, unless the activity is already destroyed.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            toggleRecording();
            return;
        }

        if (NimHelper.isActivityDestroyed(this)) {
            return;
        }

        PermissionRequester.getInstance().requestPermission(this,
                SetSoundActivity.class.getName(),
                new PermissionCallback() {
                    public PermissionSettingDialog permissionDialog;

                    @Override
                    public void onGranted(List<String> list, boolean isAlwaysDenied) {
                        retryRecording(SetSoundActivity.this);
                    }

                    @Override
                    public void onDenied(List<String> list, boolean isAlwaysDenied) {
                        // The settings dialog appears only if some of the listed permissions are
                        // still not granted.
                        if (!PermissionUtils.activityAnyNotGrantedList(SetSoundActivity.this, list)) {
                            return;
                        }

                        // 手机-设置
                        if (permissionDialog == null){
                            // Built once per callback object and reused on later denials.
                            permissionDialog = new PermissionSettingDialog(SetSoundActivity.this);
                            permissionDialog.setContentText(SetSoundActivity.this.getString(R.string.permission_setting_voice_tip));
                            permissionDialog.setListener(new ResultCallback() {
                                @Override
                                public void onItemSelected(int index) {
                                    // Choosing an item opens the app's runtime permission settings
                                    // with request code 10.
                                    PermissionUtils.fromActivity(SetSoundActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(10);
                                }

                                @Override
                                public void cancel() { }
                            });
                        }

                        permissionDialog.show();
                    }
                }, PermissionType.AUDIO);
    }

    @Override
    public void onStop2() {
        // Resets the labels to the replay state at 00:00, skipped once the activity is destroyed.
        if (!NimHelper.isActivityDestroyed(this)) {
            mTvHint.setText(R.string.set_sound_play);
            mTvTime.setText("00:00");
            mIvStatus.setImageResource(R.mipmap.icon_set_sound_replay);
        }
    }

    public static void start(Fragment fragment, int type) {
        // The type argument becomes the request code, so after a successful save the fragment's
        // result callback receives it with RESULT_OK.
        Intent intent = new Intent(fragment.getContext(), SetSoundActivity.class);
        fragment.startActivityForResult(intent, type);
    }
}
