package recorder;

import com.evvofen.yumeng.audio.exception.AppException;

import java.io.File;

/** What AudioRecorder reports; a listener overrides the callbacks it needs. */
public interface RecorderListener {
    default void onRecordStarted(File file) {
    }

    /** Seconds recorded so far, once a second. */
    default void onRecordProgress(int seconds) {
    }

    /** The take was kept. */
    default void onRecordFinished(File file) {
    }

    default void onRecordSaved(File file) {
    }

    /** Recording stopped on an error after it had started. */
    default void onRecordInterrupted() {
    }

    default void onError(AppException exception) {
    }

    default void startPlayback() {
    }

    default void onPlayStarted() {
    }

    default void onPlayCompleted() {
    }

    default void onPlayCompleted(File file) {
    }
}
