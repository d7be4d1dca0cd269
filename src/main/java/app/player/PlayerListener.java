/*
 * Callbacks AudioPlayer2 makes for start, stop, pause, progress in milliseconds, preparation and
 * errors.
 */
package app.player;

import com.evvofen.yumeng.audio.exception.AppException;

public interface PlayerListener {
    void onStart2();

    void onStop2();

    void onPause2();

    void onProgress(long current);

    void onError2(AppException e);

    void onPrepared();
}
