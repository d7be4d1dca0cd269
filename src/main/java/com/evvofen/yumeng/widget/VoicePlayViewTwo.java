/*
 * Switches between a play look and a stopped look for a clip that is time seconds long, without
 * playing audio itself. startPlay sends a message with what 1 to handler from a background thread,
 * and stopPlay releases AudioPlayer2. handler, playIcon, timeText and animationDrawable must all
 * be assigned before any call.
 */
package com.evvofen.yumeng.widget;

import app.util.AudioPlayer2;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvofen.yumeng.R;

import java.util.Locale;

public class VoicePlayViewTwo extends FrameLayout implements View.OnClickListener {
	public ImageView playIcon;
	public TextView timeText;
	public boolean playing;
	public int time;
	public AnimationDrawable animationDrawable;
	
	@SuppressLint("HandlerLeak")
	public Handler handler;
	
	@Override
	public void onClick(View v) {
		if (playing) {
			stopPlay();
		} else {
			startPlay();
		}
	}
	
	public void setTime(int time) {
		this.time = time;
		// For example, time 5 is displayed as 5s”.
		timeText.setText(String.format(Locale.CHINESE, "%ds”", time));
	}
	
	/**
	 * 开始播放。
	 */
	public void startPlay() {
		// When time is not positive, startPlay does nothing and the view stays stopped.
		if (time > 0){
			playing = true;
			playIcon.setImageResource(R.mipmap.icon_zanting);
			animationDrawable.start();
			// handler processes the message on its looper's thread, not on this new thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			}).start();
		}
	}
	
	/**
	 * 停止播放，并释放资源。
	 */
	public void stopPlay() {
		// playing is cleared first, so the next click calls startPlay again.
		playing = false;
		playIcon.setImageResource(R.mipmap.icon_fofang);
		animationDrawable.stop();
		animationDrawable.selectDrawable(0);
		AudioPlayer2.release();
	}

	protected VoicePlayViewTwo() {
		super(null);
	}
}
