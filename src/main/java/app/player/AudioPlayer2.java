/*
 * Plays one audio path at a time through a single shared Android MediaPlayer and reports what
 * happens to one PlayerListener. setDataSource2 stores the path and builds a new MediaPlayer for
 * it. play either starts asynchronous preparation or resumes a prepared player, and it pauses
 * instead when audio is already playing. onPrepared starts playback at savedPosition, makes
 * completion call stop, and starts a one-second Timer whose ticks go through handler so progress
 * callbacks are not made on the timer thread. The prepared, paused, savedPosition and seekPosition
 * fields are shared by these calls, and release clears all of them along with the listener.
 */
package app.player;

import app.util.Logger;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.audio.exception.AppException;
import com.evvofen.yumeng.audio.exception.PermissionDeniedException;
import com.evvofen.yumeng.audio.exception.PlayerDataSourceException;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnPreparedListener so play can register this object with setOnPreparedListener;
 * onPrepared then finishes the play request that started preparation.
 */
public class AudioPlayer2 implements MediaPlayer.OnPreparedListener {
    /**
     * Null until setDataSource2 receives a non-null path, and null again after release.
     */
    private MediaPlayer player;
    private PlayerListener listener; //播放进度监听器
    /**
     * Decides the branch play takes: false means prepareAsync, true means start directly; set in
     * onPrepared and cleared by prepareDataSource, stop and release.
     */
    private boolean prepared = false; //表示播放器是否可用
    private boolean paused = false; //播放器是否处于暂停状态
    /**
     * Millisecond offset that onPrepared seeks to after start; pause records it, while
     * setDataSource2 and stop reset it to 0.
     */
    private long savedPosition = 0; //暂停时所处的位置
    /**
     * Offset the prepared branch of play seeks to: pausing at 42000 ms sets it to 42000, the next
     * play calls start then seekTo(42000), and play then resets it to 0.
     */
    private long seekPosition = 0; //调用seekTo后使用的修正值
    private Timer progressTimer; //定时器实现进度监听
    private String dataSource = null; //当前播放的数据源

    /**
     * Private so only SingletonHolder constructs it and every caller shares the one instance.
     */
    private AudioPlayer2() {
    }

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialised, which the JVM
     * does once, on the first call here.
     */
    public static AudioPlayer2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 准备播放器
     */
    private void prepareDataSource() {
        // A null source does nothing and leaves the current player field unchanged.
        if (dataSource != null) {
            try {
                // Cleared before the new player exists so the next play prepares it instead of
                // calling start on an unprepared player.
                prepared = false;
                player = new MediaPlayer();
                player.setDataSource(dataSource);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
                // Permission failures are told apart only by the exception message text; every
                // other caught exception is reported as PlayerDataSourceException.
                if (e.getMessage() != null && e.getMessage().contains("Permission denied")) {
                    notifyError(new PermissionDeniedException());
                } else {
                    notifyError(new PlayerDataSourceException());
                }
            }
        }
    }

    /**
     * 播放/暂停
     */
    public void play() {
        // The outer catch turns an IllegalStateException from isPlaying or start into a log entry
        // instead of letting it reach the caller.
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    pause();
                    return;
                }

                paused = false;
                // Unprepared branch: playback does not start here but later in onPrepared, once
                // asynchronous preparation finishes.
                if (!prepared) {
                    try {
                        player.setOnPreparedListener(this);
                        player.prepareAsync();
                    } catch (IllegalStateException e) {
                        prepareDataSource();
                        player.setOnPreparedListener(this);
                        try {
                            player.prepareAsync();
                        } catch (IllegalStateException e1) {
                            prepareDataSource();
                            //以传递给MediaPlayer对象的数据源无法播放时
                        }
                    }
                } else {
                    // Prepared branch resumes after pause: start first, then seek to the offset
                    // pause recorded.
                    player.start();
                    player.seekTo((int) seekPosition);
                    notifyStart();

                    // Completion runs stop, which cancels the timer and clears prepared, so the
                    // next play prepares the source again.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            stop();
                        }
                    });
                    // A new Timer is made for each start because cancel in pause or stop makes the
                    // old one unusable; the first tick runs at once, then one every 1000 ms.
                    progressTimer = new Timer();
                    progressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // Reads the field once so the null check and the calls that follow
                                // use the same reference.
                                final MediaPlayer current = player;
                                if (current != null && current.isPlaying()) { //在更新期间播放器有可能被释放掉
                                    final long currentTimeMillis = current.getCurrentPosition();

                                    Message msg = Message.obtain();
                                    msg.what = 10; //只用于更新进度
                                    // Boxed as an Integer because handler casts obj back to int.
                                    msg.obj = (int) currentTimeMillis;
                                    handler.sendMessage(msg);
                                }
                            } catch (IllegalStateException e) {
                                Logger.error("Player", "Player is not initialized!");
                            }
                        }
                    }, 0, 1000);
                }
                // Cleared on both branches, so a recorded pause offset is used by one play only.
                seekPosition = 0;
            }
        } catch (IllegalStateException e) {
            Logger.error("Player", "Player is not initialized!");
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // cancel stops further ticks and purge removes the cancelled task from the timer's queue.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
        }
        // When the player is not playing (still preparing, already paused, or null), only the
        // timer is cancelled and no state changes.
        if (player != null && player.isPlaying()) {
            player.pause();
            notifyPause();

            savedPosition = player.getCurrentPosition(); //记录暂停时刻的位置
            paused = true;
            seekPosition = savedPosition; //使用现成的值
        }
    }

    /**
     * 停止
     */
    public void stop() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
        }
        if (player != null) {
            // stop is invalid before the player is prepared (while it is initialized or still
            // preparing); reset is valid then and cancels a pending prepare.
            if (prepared) {
                player.stop();
            } else {
                player.reset();
            }
            player.setOnCompletionListener(null);
            // Forces the next play to go through prepareAsync and onPrepared again.
            prepared = false;
            notifyStop();

            savedPosition = player.getCurrentPosition();
            // With savedPosition at 0, playback started after a stop begins at the start of the
            // source.
            savedPosition = 0;
        }
        // Cleared even when there is no player, so a stop after release still leaves clean flags.
        paused = false;
        seekPosition = 0;
    }

    /**
     * 释放
     */
    public void release() {
        // stop runs first so onStop2 still reaches the listener before it is cleared below.
        stop();
        if (player != null) {
            player.release();
            // With the player null, play, pause and stop do nothing until setDataSource2 builds a
            // new one.
            player = null;
        }
        prepared = false;
        paused = false;
        dataSource = null;
        // setListener ignores null, so this is the only place the listener is cleared; it must be
        // set again after release.
        listener = null;
    }

    /**
     * 判断播放器是否正在播放
     */
    public boolean isPlaying2() {
        // Returns false both when there is no player and when the player reports an illegal state.
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            Logger.error("Player", "Player is not initialized!");
            return false;
        }
    }

    /**
     * 设置播放进度回调
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                // The Integer payload is unboxed to int and widened to long for onProgress.
                notifyProgress((int) msg.obj);
            }
        }
    };

    /**
     * 开始
     */
    private void notifyStart() {
        if (listener != null) {
            listener.onStart2();
        }
    }

    /**
     * 暂停
     */
    private void notifyPause() {
        if (listener != null) {
            listener.onPause2();
        }
    }

    /**
     * 停止
     */
    private void notifyStop() {
        if (listener != null) {
            listener.onStop2();
        }
    }

    /**
     * 准备完毕
     */
    private void notifyPrepared() {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /**
     * 发送错误消息
     */
    private void notifyError(AppException e) {
        // Like the other notify methods, this drops the event when no listener is set, so errors
        // raised before setListener are lost.
        if (listener != null) {
            listener.onError2(e);
        }
    }

    /**
     * 更新播放器的进度
     */
    private void notifyProgress(long progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    /**
     * 设置听器对象
     */
    public void setListener(PlayerListener listener) {
        // Null is ignored, so a listener cannot be detached here; release does that.
        if (listener != null)
            this.listener = listener;
    }

    /**
     * 设置数据源
     */
    public void setDataSource2(String path) {
        // The same path while a player exists is a no-op that keeps the position and preparation;
        // a different path, or no player, stores the path, resets savedPosition and builds a new
        // player.
        if (player != null && dataSource != null) {
            if (dataSource.equals(path)) {
                return;
            }
        }
        this.dataSource = path;
        savedPosition = 0;

        // Only sets the player up; nothing plays until play is called.
        prepareDataSource();
    }

    /**
     * 在文件准备好播放的时候回调
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // When the callback comes from a player other than the current one, the current one is
        // stopped and released and the prepared player takes its place.
        if (player != null && player != mp) {
            player.stop();
            player.release();
            player = mp;
        }

        notifyPrepared();
        prepared = true;
        if (player != null) {
            player.start();
            // savedPosition is 0 after a new source or a stop, so in those cases playback starts
            // at the beginning.
            player.seekTo((int) savedPosition);
            notifyStart();

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
        }
        // The timer is created even when player is null; its ticks then do nothing.
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    final MediaPlayer current = player;
                    if (current != null && current.isPlaying()) {
                        final long currentTimeMillis = current.getCurrentPosition();

                        Message msg = Message.obtain();
                        msg.what = 10;
                        msg.obj = (int) currentTimeMillis;
                        handler.sendMessage(msg);
                    }
                } catch (IllegalStateException e) {
                    Logger.error("Player", "Player is not initialized!");
                }
            }
        }, 0, 1000);
    }

    private static class SingletonHolder {
        private static AudioPlayer2 INSTANCE = new AudioPlayer2();

        public static AudioPlayer2 getInstance() {
            return INSTANCE;
        }
    }
}
