/*
 * Video controller for playback that starts in portrait. It adds a seek-bar control bar with its
 * own full-screen button and drops the orientation listener, so the activity switches between
 * portrait and landscape only when that button is pressed. After each toggle or player state
 * change, it re-applies cutout padding based on the activity's requested orientation. Progress is
 * not handled by this controller's setProgress but forwarded to a SizeChangeCallback. Callers can
 * show, hide or lift the bottom bar, but only after initView has built it.
 */
package com.evvofen.yumeng.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;

import app.ui.callback.SizeChangeCallback;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;

public class PortraitWhenFullScreenController extends StandardVideoController {


    /**
     * Set in initView; it stays null until then, which is why setFullScreenVisibility checks it.
     */
    public ImageView fullScreenButton;
    public LinearLayout bottomContainer;
    /**
     * Receives (duration, position) from setProgress in place of the base controller's progress
     * handling.
     */
    public SizeChangeCallback progressListener;

    public PortraitWhenFullScreenController(@NonNull Context context) {
        this(context, null);
    }

    public PortraitWhenFullScreenController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitWhenFullScreenController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 刘海屏适配：竖屏时增加刘海高度的顶边距，横屏时增加刘海高度的左边距。
     */
    public final void adjustCutoutPadding() {
        // Only the exact PORTRAIT and LANDSCAPE requests change padding; any other requested
        // orientation leaves the current padding as it is.
        if (mActivity != null && hasCutout()) {
            int orientation = mActivity.getRequestedOrientation();
            int cutoutHeight = getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setPadding(0, cutoutHeight, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setPadding(cutoutHeight, 0, 0, 0);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        // The bottom progress strip is turned off, so only the seek bar inside this control view
        // shows position.
        VodControlView controlView = new VodControlView(getContext());
        controlView.showBottomProgress(false);
        fullScreenButton = controlView.findViewById(R.id.fullscreen);
        fullScreenButton.setImageResource(R.mipmap.icon_screen_change);
        bottomContainer = controlView.findViewById(R.id.bottom_container);
        SeekBar progessBar = controlView.findViewById(R.id.seekBar);
        progessBar.setProgressDrawable(getContext().getDrawable(R.drawable.shape_video_progress));
        progessBar.setThumb(getContext().getDrawable(R.drawable.shape_video_progress_thumb));
        // The click is routed straight to toggleFullScreen here, because onClick below returns
        // early for the fullscreen id.
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        // The lock button is hidden, so the lock branch in onClick is reached only if something
        // else makes it visible.
        mLockButton.setVisibility(GONE);
        addControlComponent(controlView);
    }

    @Override
    public void onClick(View v) {
        // Handles clicks by view id; full-screen and back are skipped because initView wires full
        // screen itself.
        int id = v.getId();
        //全屏与返回按钮在此不做处理
        if (id == R.id.fullscreen || id == R.id.back) {
            return;
        }
        if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        } else if (id == R.id.iv_play) {
            togglePlay();
        } else if (id == R.id.thumb) {
            //点击缩略图播放视频
            mControlWrapper.start();
        } else if (id == R.id.iv_replay) {
            mControlWrapper.replay(true);
        }
    }


    /**
     * The empty body replaces the base class's handling, so a visibility change triggers nothing
     * here.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        //全屏状态
        if (playerState == 11) {
            fullScreenButton.setSelected(false);
        } else {
            hide();
        }
        adjustCutoutPadding();
    }

    @Override
    public void setProgress(int duration, int position) {
        // Does not call super, so the base controller's progress update is not run; with no
        // listener set, progress is dropped.
        if (progressListener != null) progressListener.onSizeChanged(duration, position);
    }

    @Override
    public void toggleFullScreen() {
        // Any requested orientation other than LANDSCAPE, including an unspecified one, flips to
        // LANDSCAPE; for example, PORTRAIT becomes LANDSCAPE and the button becomes selected.
        if (mActivity == null) return;
        int orientation = mActivity.getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        fullScreenButton.setSelected(orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Runs after setRequestedOrientation, so adjustCutoutPadding reads the newly requested
        // orientation.
        adjustCutoutPadding();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // A confirmed single tap toggles whether the controls are shown and consumes the event.
        mControlWrapper.toggleShowState();
        return true;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        //重力感应禁用
        mOrientationHelper.setOnOrientationChangeListener(null);
    }

    public void setFullScreenVisibility(int visibility) {
        if (fullScreenButton != null) {
            fullScreenButton.setVisibility(visibility);
        }
    }

    public void setOnVideoProgressListener(SizeChangeCallback listener) {
        progressListener = listener;
    }

    /**
     * Requires initView to have run, since bottomContainer is dereferenced without a null check.
     */
    public void setBottomVisible(boolean visible) {
        if (visible) {
            bottomContainer.setVisibility(VISIBLE);
        } else {
            bottomContainer.setVisibility(GONE);
        }
    }

    public void setBottomMargin(int margin) {
        // The cast assumes the bar sits in a FrameLayout; left, top and right margins are reset to
        // 0, replacing any earlier values.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
        params.setMargins(0, 0, 0, margin);
        bottomContainer.setLayoutParams(params);
    }
}
