/*
 * Plays one voice clip from voicePath through a MediaPlayer that is created on demand, and
 * switches between a play icon and an animated pause state. Clicks call startPlay or stopPlay
 * depending on playing. Completion, error and detach each release the player and null it, so the
 * next start creates a new one. stopPlay only stops the player, and startPlay later reuses it
 * through reset. playIcon, timeText and animationDrawable must be set before any play method runs.
 */
package com.evvofen.yumeng.widget;

import app.util.Logger;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvofen.yumeng.R;

import java.io.IOException;
import java.util.Locale;

public class VoicePlayView extends FrameLayout implements View.OnClickListener {
	public ImageView playIcon;
	public TextView timeText;
	public boolean playing;
	public MediaPlayer mediaPlayer;
	public int time;
	public AnimationDrawable animationDrawable;
	public String voicePath;
	
	/**
	 * Releases and drops the player after a clip ends, so startPlay builds a fresh one.
	 */
	private void onPlayCompletion(MediaPlayer mp) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		if (mediaPlayer != null) {
			mediaPlayer = null;
		}
		resetPlayState();
	}
	
	/**
	 * Returning false makes MediaPlayer call the completion listener as well, and that listener
	 * finds the player already null.
	 */
	private boolean onPlayError(MediaPlayer mp, int what, int extra) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		if (mediaPlayer != null) {
			mediaPlayer = null;
		}
		resetPlayState();
		return false;
	}
	
	public final void startPlay() {
		// The playing state is shown only when voicePath is set.
		if (TextUtils.isEmpty(voicePath)) {
			return;
		}
		// The playing state is shown before preparing, so the IOException path must undo it.
		showPlayingState();
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			// reset puts a reused, stopped player back into its idle state so that setDataSource
			// is accepted.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(voicePath);
			// Preparation is asynchronous; playback begins in the prepared listener, not here.
			mediaPlayer.prepareAsync();
			//设置播放监听
			mediaPlayer.setOnPreparedListener(MediaPlayer::start);
			
			mediaPlayer.setOnCompletionListener(this::onPlayCompletion);
			mediaPlayer.setOnErrorListener(this::onPlayError);
			
		} catch (IOException e) {
			Logger.error("VoicePlayView", "play: e = " + e.getMessage());
			resetPlayState();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (playing) {
			stopPlay();
		} else {
			startPlay();
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	public void setTime(int time) {
		this.time = time;
		// For example, time 12 is displayed as 12”.
		timeText.setText(String.format(Locale.CHINESE, "%d”", time));
	}
	
	public final void resetPlayState() {
		playing = false;
		playIcon.setImageResource(R.mipmap.icon_fofang);
		animationDrawable.stop();
		// Rewinds the animation to its first frame so that the stopped icon looks the same every
		// time.
		animationDrawable.selectDrawable(0);
	}
	
	public final void showPlayingState() {
		playing = true;
		playIcon.setImageResource(R.mipmap.icon_zanting);
		animationDrawable.start();
	}
	
	/**
	 * The player is stopped but kept, and the next startPlay resets and reuses it.
	 */
	public void stopPlay() {
		try {
			resetPlayState();
			if (mediaPlayer != null) {
				mediaPlayer.stop();
			}
		} catch (Exception e) {
			Logger.error("VoicePlayView", "stopPlay: " + e.toString());
		}
	}
	
	public void setVoice(String voicePath) {
		this.voicePath = voicePath;
	}

	protected VoicePlayView() {
		super(null);
	}
}
