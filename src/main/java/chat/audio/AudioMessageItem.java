/*
 * Drives one MediaPlayer for a chat's voice messages. playDelayed stops whatever is playing,
 * reports it finished, and schedules start for the new message on the main thread. start prepares
 * and starts the player, reports onStart, and posts a task that reports the position every
 * PROGRESS_STEP until stop. Natural completion, a start failure and replacement by another tap
 * each call stop and then onComplete for the clip that was playing.
 */
package chat.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import audio.VoiceClip;
import audio.VoicePlayback;

/**
 * Plays the voice messages of one chat, one at a time; the row of the playing message follows
 * it through the callback.
 */
public class AudioMessageItem {
    private static final long PROGRESS_STEP = 100L;

    /**
     * Main-looper handler for the delayed start and the progress ticks; stop clears all of its
     * pending posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private IMMessage playingMessage;
    private Clip clip;
    private VoicePlayback.PlayCallback callback;

    /**
     * Re-posts itself every PROGRESS_STEP while a player and a clip exist; once stop nulls them,
     * the chain ends.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && clip != null) {
                if (callback != null) {
                    callback.onProgress(clip, mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_STEP);
            }
        }
    };

    private static final class Clip implements VoiceClip {
        final long duration;

        Clip(long duration) {
            this.duration = duration;
        }

        @Override
        public long getDuration() {
            return duration;
        }
    }

    public VoicePlayback.PlayCallback getCallback() {
        return callback;
    }

    public void setCallback(VoicePlayback.PlayCallback callback) {
        this.callback = callback;
    }

    public IMMessage getPlayingMessage() {
        return playingMessage;
    }

    /**
     * Plays the message's clip after delay ms; tapping the message that is playing stops it.
     */
    public void playDelayed(long delay, IMMessage message, VoicePlayback.PlayCallback callback) {
        // Checked before stop, which clears playingMessage; a second tap on the same message
        // therefore only stops it.
        boolean same = playingMessage != null && playingMessage.isTheSame(message);
        Clip previous = clip;
        VoicePlayback.PlayCallback previousCallback = this.callback;
        stop();
        if (previous != null && previousCallback != null) {
            previousCallback.onComplete(previous);
        }
        if (same) {
            return;
        }
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        playingMessage = message;
        clip = new Clip(attachment.getDuration());
        this.callback = callback;
        // The player is created only when this runs; a stop or another playDelayed before then
        // removes the pending start.
        handler.postDelayed(() -> start(attachment.getPath()), delay);
    }

    /** Marks a message as listened to when its playback starts. */
    public void setPlaybackState(boolean playing, ChatMessageAdapter adapter, IMMessage message) {
        if (playing && message.getStatus() != MsgStatusEnum.read) {
            message.setStatus(MsgStatusEnum.read);
            adapter.notifyDataSetChanged();
        }
    }

    private void start(String path) {
        // Skips a start whose clip was cleared by stop in the meantime.
        if (clip == null) {
            return;
        }
        // Captured so the listeners below report this clip even if the clip field has changed or
        // been cleared by then.
        Clip current = clip;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> {
                VoicePlayback.PlayCallback done = callback;
                stop();
                if (done != null) {
                    done.onComplete(current);
                }
            });
            // prepare blocks until the file is ready; a failure here or in setDataSource lands in
            // the catch, which stops and reports the clip as complete.
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (callback != null) {
                callback.onStart(current);
            }
            handler.post(progressTask);
        } catch (Exception e) {
            VoicePlayback.PlayCallback failed = callback;
            stop();
            if (failed != null) {
                failed.onComplete(current);
            }
        }
    }

    /** Stops the clip that plays. */
    public void stop() {
        // Removes the pending delayed start and the progress ticks as well as releasing the
        // player; the callback field is kept.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingMessage = null;
        clip = null;
    }
}
