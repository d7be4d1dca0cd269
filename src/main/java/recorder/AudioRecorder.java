/*
 * Records one microphone clip at a time as AAC in an ADTS file, and plays back the last kept clip,
 * through one shared instance. A main-looper handler posts a tick once a second that reports
 * progress and keeps the take once maxSeconds is reached. A non-null mediaRecorder is the
 * recording state; file holds the current output and lastTake the clip that playback uses.
 * Starting a take stops any playback first, and release discards a running take.
 */
package recorder;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.evvofen.yumeng.audio.exception.InvalidOutputFile;
import com.evvofen.yumeng.audio.exception.RecorderInitException;

import java.io.File;

/** Records voice clips (AAC) from the microphone into a file and plays the last take. */
public class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    /**
     * Bound to the main looper, so ticks and the stop a tick triggers run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecorderListener listener;
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private File file;
    private File lastTake;
    private int seconds;
    private int maxSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Recording may have stopped between posting and running; the tick then does nothing
            // and is not posted again.
            if (mediaRecorder == null) {
                return;
            }
            seconds++;
            if (listener != null) {
                listener.onRecordProgress(seconds);
            }
            // Checks again because the listener call may have stopped recording. With maxSeconds
            // 3, ticks report 1, 2 and 3, and the third one keeps the take. With 0 or less, the
            // first tick reports 1 and stops.
            if (mediaRecorder != null && seconds < maxSeconds) {
                handler.postDelayed(this, 1000);
            } else if (mediaRecorder != null) {
                stopRecording(true);
            }
        }
    };

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void setRecordListener(RecorderListener listener) {
        setListener(listener);
    }

    public boolean isRecording() {
        return mediaRecorder != null;
    }

    /** Starts a take of at most maxSeconds into path; progress comes once a second. */
    public void startRecording(String path, int maxSeconds) {
        stopPlayback();
        // A start while recording is ignored, and the running take goes on.
        if (isRecording()) {
            return;
        }
        File output = path == null ? null : new File(path);
        // Fails when the path is null, or when its parent directory is missing and cannot be
        // created; a path without a parent passes this check.
        if (output == null || (output.getParentFile() != null && !output.getParentFile().exists()
                && !output.getParentFile().mkdirs())) {
            if (listener != null) {
                listener.onError(new InvalidOutputFile());
            }
            return;
        }
        MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output file set in this order before
        // prepare and start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(output.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Releases the half-set-up recorder so it does not hold the microphone.
            recorder.release();
            if (listener != null) {
                listener.onError(new RecorderInitException());
            }
            return;
        }
        // State is set only after start succeeded, so a failed start leaves isRecording false.
        mediaRecorder = recorder;
        file = output;
        seconds = 0;
        this.maxSeconds = maxSeconds;
        if (listener != null) {
            listener.onRecordStarted(output);
        }
        handler.postDelayed(tick, 1000);
    }

    public void startRecord(String path, int maxSeconds) {
        startRecording(path, maxSeconds);
    }

    /** Ends the take: kept (the listener gets the file) or thrown away. */
    public void stopRecording(boolean keep) {
        if (mediaRecorder == null) {
            return;
        }
        // Removes the pending tick first so it cannot run against a released recorder.
        handler.removeCallbacks(tick);
        boolean ok = true;
        try {
            // stop throws when no audio was captured, for example when it is called right after
            // start; that take counts as failed.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        File take = file;
        file = null;
        // Only a kept take that stopped cleanly becomes lastTake. Otherwise the file is deleted, a
        // failed stop is reported as interrupted, and a plain discard reports nothing.
        if (keep && ok) {
            lastTake = take;
            if (listener != null) {
                listener.onRecordFinished(take);
                listener.onRecordSaved(take);
            }
        } else {
            take.delete();
            if (!ok && listener != null) {
                listener.onRecordInterrupted();
            }
        }
    }

    public void stopRecord(boolean keep) {
        stopRecording(keep);
    }

    /** Plays the last kept take. */
    public void playRecording() {
        stopPlayback();
        // Nothing plays until a take has been kept.
        if (lastTake == null) {
            return;
        }
        File take = lastTake;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(take.getAbsolutePath());
            // The local take makes the completion report name the clip that was played, even if
            // lastTake changes meanwhile.
            player.setOnCompletionListener(mp -> {
                stopPlayback();
                if (listener != null) {
                    listener.onPlayCompleted();
                    listener.onPlayCompleted(take);
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A failed prepare or start is silent: the player is released and no callback fires.
            player.release();
            return;
        }
        mediaPlayer = player;
        if (listener != null) {
            listener.onPlayStarted();
        }
    }

    /** Stops recording (the take is thrown away) and playback. */
    public void release() {
        stopRecording(false);
        stopPlayback();
    }

    private void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
