/*
 * Full-screen player for the video attached to a chat message, which the launching intent carries
 * under the IMMessage simple class name. onCreate reads the message and binds the views. onStart
 * either plays the local file at once, or shows a thumbnail and a spinner, registers
 * messageObserver and asks the messaging SDK to download the attachment; the observer then starts
 * playback when the matching message reports a transferred attachment with a path. onPause records
 * the playback position and stops playback, and onResume seeks back to it. The observer is
 * unregistered when playback starts after a download and again in onDestroy.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WatchVideoActivity extends BaseActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.video_view)
    public VideoView videoView;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    //    播放消失，前个图片
    @BindView(R.id.iv_video)
    public ImageView ivVideo;
    @BindView(R.id.progress)
    public ProgressBar progress;
    /**
     * Playback position in milliseconds saved by onPause; -1 means there is nothing to restore.
     */
    public int savedPosition = -1;
    /**
     * The observer replaces this with the updated copy from each matching status event, so
     * isDownloaded reads the current attachment status.
     */
    public IMMessage message;
    /**
     * Recast from message in onStart and on each matching status event.
     */
    public VideoAttachment videoAttachment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onCreate", true);
        // 设置窗口特征
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // 初始化视图参数,非法则退出
        message = (IMMessage) getIntent().getSerializableExtra(IMMessage.class.getSimpleName());
        if (message == null) {
            finish();
        }

        // 绑定
        setContentView(R.layout.watch_video_activity);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout; it also routes the three click targets to onViewClicked.
        ButterKnife.bind(this);

        // The black background covers the surface until the first video frame renders; handleInfo
        // clears it then.
        videoView.setBackgroundColor(Color.BLACK);

        // Completion shows the play button again, and preparation installs the info listener that
        // watches for the first rendered frame.
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onCreate", false);
    }

    //点击事件处理
    @OnClick({R.id.video_view, R.id.iv_play, R.id.iv_back})
    public void onViewClicked(View view) {
        // Tapping the video itself closes the screen just as the back button does; the play button
        // starts the video and stays hidden until onCompletion.
        switch (view.getId()) {
            case R.id.video_view:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play:
                videoView.start();
                ivPlay.setVisibility(View.INVISIBLE);
                break;

        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Checked because the bound field is set to null by the binder's unbind.
        if (ivPlay != null) {
            ivPlay.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so that the audio service comes from the application context;
        // every other service name goes through the normal lookup.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                // 音频服务取自应用级 Context
                if ("audio".equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The MediaPlayer is reachable only in this callback, so the info listener can only be
        // installed here.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> handleInfo(mp, what, extra));
    }

    private boolean handleInfo(MediaPlayer mp, int what, int extra) {
        // Only the first-frame event is consumed; any other info code returns false and counts as
        // unhandled.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // first frame rendered: clear the black background
            videoView.setBackgroundColor(0);
            return true;
        }
        return false;
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onRestart", false);
    }

    @Override
    public void onDestroy() {
        // Unregisters the status observer for the case where the download never finished while
        // this screen was open.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, false);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onStart", true);
        // 初始化数据
        videoAttachment = (VideoAttachment) message.getAttachment();
        if (videoAttachment == null) {
            finish();
            ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onStart", false);
            return;
        }
        // Example: a status of transferred with a path set plays directly, while a transferred
        // status with an empty path, or any other status, takes the download branch.
        if (isDownloaded()) {

            ivVideo.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.INVISIBLE);
            videoView.setVideoPath(videoAttachment.getPath());
            videoView.start();
        } else {
            // The thumbnail falls back to the video path and then to an empty string, so Glide
            // always receives a non-null model.
            String thumbPath;
            if (!TextUtils.isEmpty(videoAttachment.getThumbPath())) {
                thumbPath = videoAttachment.getThumbPath();
            } else if (!TextUtils.isEmpty(videoAttachment.getPath())) {
                thumbPath = videoAttachment.getPath();
            } else {
                thumbPath = "";
            }
            // Loading through the application instance ties the request to the application's
            // lifecycle rather than to this activity's.
            Glide.with(App.getInstance()).asBitmap().load(thumbPath).into(ivVideo);
            ivVideo.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            // 开启附件状态监听
            NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, true);
            // 开始下载消息附件
            downloadAttachment3();
        }
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onStart", false);
    }


    /**
     * Receives status events for every message; events for other messages, or events arriving
     * after destruction, are ignored.
     */
    public Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage messa) {
            if (!messa.isTheSame(message)) {
                return;
            }
            if (isDestroyed()) {
                return;
            }
            // Adopting the event's copy lets isDownloaded see the new status; until that status
            // reads transferred with a path, events only update this state.
            message = messa;
            videoAttachment = (VideoAttachment) messa.getAttachment();
            if (isDownloaded()) {
                //播放视频
                progress.setVisibility(View.INVISIBLE);
                ivVideo.setVisibility(View.INVISIBLE);
                videoView.setVideoPath(videoAttachment.getPath());
                videoView.start();
                //停止监听
                NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, false);
            }
        }
    };

    /**
     * Both conditions are required: a transferred status with an empty local path still counts as
     * not downloaded.
     */
    public boolean isDownloaded() {
        return message.getAttachStatus() == AttachStatusEnum.transferred
                && !TextUtils.isEmpty(videoAttachment.getPath());
    }

    /**
     * Progress and completion arrive as status events to messageObserver, which onStart registers
     * before calling this.
     */
    public void downloadAttachment3() {
        NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onPause() {
        // The position is read before stopPlayback, because stopping releases the player.
        savedPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onResume", true);
        // Restores the paused position once, then resets the marker so that a later resume without
        // a pause does not seek again.
        if (savedPosition >= 0) {
            videoView.seekTo(savedPosition);
            savedPosition = -1;
        }

        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchVideoActivity", "onResume", false);
    }
}
