/*
 * Plays one voice clip in a small dialog with a play icon and a seconds label, driving the shared
 * AudioPlayer2 singleton and receiving its callbacks as a PlayerListener. setAudio stores the url
 * and duration and must come before show, which writes the full duration and the idle icon.
 * Clicking the player registers this dialog as the listener and starts the clip. onProgress then
 * counts the label down and onStop2 restores it, while dismiss always releases the player even
 * when the window itself is not dismissed.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import app.im.helper.NimHelper;
import app.error2.ExceptionMessages;
import app.player.AudioPlayer2;
import app.player.PlayerListener;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.audio.exception.AppException;

public class AudioPlayerDialog extends Dialog implements PlayerListener {

    @BindView(R.id.iv_player)
    public ImageView mIvPlayer;

    @BindView(R.id.tv_time)
    public TextView mTvTime;

    public Activity activity;

    public String audioUrl;

    /**
     * Whole seconds shown in the label; a duration of 15 displays as 15".
     */
    public int duration;

    public AudioPlayerDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);

        this.activity = activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_audio_player, null);
        setContentView(view);
        // Binds against the inflated view, so the lookups do not go through the window's decor
        // view.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window == null) {
            // Without a window the dialog keeps its theme's default width.
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.dp2px(280.0F);
        window.setAttributes(params);
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop2() {
        // Returns early when NimHelper.isActivityDestroyed reports true, so Glide is never handed
        // a dead activity.
        if (NimHelper.isActivityDestroyed(activity)) {
            return;
        }
        Glide.with(activity).load(R.mipmap.personal_detail_sound_play).into(mIvPlayer);
        mTvTime.setText(duration + "\"");
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onError2(AppException e) {
        ToastHelper.showToastRes(activity, ExceptionMessages.getErrorMessageRes(e));
    }

    @Override
    public void onProgress(long progress) {
        // Progress is divided by 1000 using whole-number division before subtracting. With
        // duration 15 and progress 4300 this gives 15 - 4 = 11, so the label reads 11".
        mTvTime.setText((duration - progress / 1000) + "\"");
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isShowing()) {
            mTvTime.setText(duration + "\"");
            Glide.with(activity).load(R.mipmap.personal_detail_sound_play).into(mIvPlayer);
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // The player is released before the guard, so it stops even when the activity is finishing
        // and the window stays.
        AudioPlayer2.getInstance().release();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) {
            super.dismiss();
        }
    }

    public void setAudio(String audioUrl, int duration) {
        this.duration = duration;
        this.audioUrl = audioUrl;
    }

    @OnClick({R.id.fl_player})
    public void onClick(View view) {
        if (view.getId() == R.id.fl_player) {
            // Clicks do nothing until setAudio has supplied a non-empty url.
            if (TextUtils.isEmpty(audioUrl)) {
                return;
            }
            // When nothing is playing, the source is set, the playing icon is shown and this
            // dialog becomes the listener; otherwise only the idle icon is restored. play() runs
            // in both branches.
            if (!AudioPlayer2.getInstance().isPlaying2()) {
                AudioPlayer2.getInstance().setDataSource2(audioUrl);
                Glide.with(activity).load(R.mipmap.sound_play).into(mIvPlayer);
                AudioPlayer2.getInstance().setListener(this);
            } else {
                Glide.with(activity).load(R.mipmap.personal_detail_sound_play).into(mIvPlayer);
            }
            AudioPlayer2.getInstance().play();
        }
    }
}
