/*
 * Shows a modal voice-recording dialog. The user taps the record area to start and stop recording
 * through the shared AudioRecorder, then can play the result back through AudioPlayer2, record
 * again, or submit the file and its length to a SubmitListener. The dialog registers itself as the
 * listener of both singletons and reacts to their callbacks by switching which of the label, play
 * icon, again and submit views are visible. recordFile and recordSeconds are the shared state, and
 * a non-null recordFile turns the record area from recording into playback. Takes under 10 seconds
 * are discarded, and recording stops on its own at 60 seconds.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ToastHelper;
import app.util.FileUtils2;

import app.im.helper.NimHelper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.audio.exception.AppException;

import java.io.File;
import java.util.List;

import app.player.AudioPlayer2;
import app.player.PlayerListener;
import recorder.AudioRecorder;
import recorder.RecorderListener;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.error2.ExceptionMessages;
import app.ui.callback.ResultCallback;
import permission.PermissionUtils;
import listener.PermissionCallback;

/**
 * 语音录制
 */

public class RecordingDialog extends Dialog implements RecorderListener, PlayerListener {
    @BindView(R.id.tv_again)
    public TextView mTvAgain;
    @BindView(R.id.tv_recording)
    public TextView mTvRecording;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;

    public Activity activity;
    /**
     * Seconds recorded so far, fed by onRecordProgress. It is reset to 0 by show, by re-record and
     * by a stop that is too short, and it is handed to the SubmitListener on submit.
     */
    public int recordSeconds;

    /**
     * Set only in onRecordSaved. While it is null the record area starts recording; otherwise it
     * plays this file.
     */
    public File recordFile;
    public SubmitListener listener;


    public RecordingDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_recording, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        setCanceledOnTouchOutside(false);

        //设置Dialog宽度为280dp
        Window window = getWindow();
        // Without a window the width cannot be applied, so the dialog keeps its default width.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.dp2px(280);
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // Skips showing over a finishing or destroyed activity, and never shows an already open
        // dialog a second time.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShowing()) {
            return;
        }
        // The recorder listener is registered again on every show, and the previous session's file
        // and duration are cleared, so each opening starts from the initial record prompt.
        AudioRecorder.getInstance().setListener(this);
        recordFile = null;
        recordSeconds = 0;
        mTvAgain.setVisibility(View.GONE);
        mTvSubmit.setVisibility(View.GONE);
        mIvPlay.setVisibility(View.GONE);
        mTvRecording.setText(activity.getString(R.string.file_record));
        mTvRecording.setVisibility(View.VISIBLE);
        super.show();
    }

    public void setSubmitListener(SubmitListener listener) {
        this.listener = listener;
    }

    /**
     * 正在播放时切换播放状态
     */
    public void stopPlaybackIfPlaying() {
        if (AudioPlayer2.getInstance().isPlaying2()) {
            AudioPlayer2.getInstance().play();
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onStart2() {
        mIvPlay.setVisibility(View.GONE);
        mTvRecording.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause2() {
        mTvRecording.setVisibility(View.GONE);
        mIvPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop2() {
        // Callbacks can arrive after the host activity is gone; returning early avoids updating a
        // dead screen.
        if (NimHelper.isActivityDestroyed(activity)) {
            return;
        }
        // 播放停止
        mTvRecording.setVisibility(View.GONE);
        // The total length is written while the label is hidden, so it is ready when onStart2
        // shows the label again.
        mTvRecording.setText(recordSeconds + "\"");
        mIvPlay.setVisibility(View.VISIBLE);
    }

    /**
     * 播放结束
     */
    @Override
    public void onPlayCompleted(File file) {
        mTvRecording.setVisibility(View.GONE);
        mIvPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError2(AppException ex) {
        // Maps the exception to a string resource and shows it as a toast; the view state is left
        // unchanged.
        ToastHelper.showToastRes(activity, ExceptionMessages.getErrorMessageRes(ex));
    }

    @Override
    public void onProgress(long progress) {
        // Counts down from the recorded length using whole seconds of progress divided by 1000.
        // For example, with recordSeconds 15 and progress 4200 the label reads 11".
        mTvRecording.setText((recordSeconds - progress / 1000) + "\"");
    }

    /**
     * 录音完成
     */
    @Override
    public void onRecordSaved(File file) {
        // The only place recordFile becomes non-null. This turns the record area into playback and
        // reveals the re-record and submit buttons.
        recordFile = file;
        mTvRecording.setVisibility(View.GONE);
        mIvPlay.setVisibility(View.VISIBLE);
        mTvAgain.setVisibility(View.VISIBLE);
        mTvSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void startPlayback() {
        AudioRecorder.getInstance().playRecording();
    }

    /**
     * 录音中，返回当前的进度
     *
     * @param progress 已录制的秒数
     */
    @Override
    public void onRecordProgress(int progress) {
        // 60 matches the limit passed to startRecording. Reaching it stops with the save flag set,
        // and the label still shows the final count, for example 60".
        recordSeconds = progress;
        if (progress >= 60) {
            //停止录音
            AudioRecorder.getInstance().stopRecording(true);
        }
        mTvRecording.setText(progress + "\"");
    }

    @Override public void dismiss() {
        // Stops playback and discards any recording still in progress (save flag false) before
        // closing. The super call is guarded like show, so a dialog over a dead activity or one
        // already hidden is not dismissed again.
        AudioPlayer2.getInstance().release(); // 释放资源
        if (AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().stopRecording(false);
        }
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) {
            super.dismiss();
        }
    }

    @OnClick({R.id.cancel, R.id.fl_recording, R.id.tv_again, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_recording:
                if (recordFile == null) {
                    checkPermissionAndRecord();
                } else {
                    // AudioPlayer2 is pointed at the file only when it is idle; while it is
                    // playing, play() is called on the current source without resetting it.
                    if (!AudioPlayer2.getInstance().isPlaying2()) {
                        AudioPlayer2.getInstance().setListener(this);
                        AudioPlayer2.getInstance().setDataSource2(recordFile.getAbsolutePath());
                    }
                    AudioPlayer2.getInstance().play();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_again:
                // Returns the dialog to the same state show sets up, but keeps it open and leaves
                // the recorder listener in place.
                AudioPlayer2.getInstance().release();
                mTvRecording.setText(activity.getString(R.string.file_record));
                mTvRecording.setVisibility(View.VISIBLE);
                mTvSubmit.setVisibility(View.GONE);
                mTvAgain.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                recordFile = null;
                recordSeconds = 0;
                break;
            case R.id.tv_submit:
                // Submitting without a recording or without a listener just closes the dialog.
                if (listener != null && recordFile != null) {
                    listener.onSubmit(recordFile, recordSeconds);
                }
                dismiss();
                break;
        }
    }

    /**
     * Records at once if RECORD_AUDIO is already granted. Otherwise it asks through
     * PermissionRequester and starts recording from onGranted.
     */
    public final void checkPermissionAndRecord() {
        if (PermissionUtils.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
            startRecording();
            return;
        }
        if (NimHelper.isActivityDestroyed(activity)) {
            return;
        }
        PermissionRequester.getInstance().requestPermission(activity, RecordingDialog.class.getName(), new PermissionCallback() {
            // Created on the first denial and reused on later denials within this same request.
            public PermissionSettingDialog settingDialog;

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The settings prompt appears only while some requested permission is still not
                // granted.
                if (PermissionUtils.activityAnyNotGrantedList(activity, permissions)) {
                    if (settingDialog == null) {
                        settingDialog = new PermissionSettingDialog(activity);
                        settingDialog.setContentText(activity.getString(R.string.permission_setting_voice_tip));
                        settingDialog.setListener(new ResultCallback() {
                            @Override
                            public void onItemSelected(int position) {
                                // 打开系统设置页
                                PermissionUtils.with(activity).runtime().setting().start(10);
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
            public void onGranted(List<String> permissions, boolean hasDenied) {
                startRecording();
            }
        }, PermissionType.AUDIO);

    }

    /**
     * 开始/停止录音
     */
    public final void startRecording() {
        // Works as a toggle: when idle it starts a new file with a 60-second limit, and when
        // recording it stops.
        if (!AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().startRecording(FileUtils2.createAudioFile(activity), 60);
            return;
        }

        // For example, stopping at 7 seconds discards the take (save flag false), shows a tip
        // toast and resets the prompt. At 12 seconds the take is stopped with save set to true.
        if (recordSeconds < 10) {
            AudioRecorder.getInstance().stopRecording(false);
            ToastHelper.showShortToast(activity, activity.getString(R.string.voice_not_match_tip1));
            mTvRecording.setText(activity.getString(R.string.file_record));
            recordFile = null;
            mTvSubmit.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
            recordSeconds = 0;
            return;
        }
        AudioRecorder.getInstance().stopRecording(true);
    }

    /**
     * Receives the saved file and its length in seconds when the user submits.
     */
    public interface SubmitListener {
        void onSubmit(File file, int recordSeconds);
    }
}
