/*
 * Static no-op counterparts of ExoPlayer VideoListener callbacks, each taking the listener as its
 * first argument. Every body is empty, so any call returns at once and changes nothing.
 */
package app.video.listeners;

import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoListenerEvents {

    @Deprecated
    public static void onVideoSizeChanged(VideoListener videoListener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    public static void onRenderedFirstFrame(VideoListener videoListener) {
    }

    public static void onSurfaceSizeChanged(VideoListener videoListener, int width, int height) {
    }

    public static void onVideoSizeChanged(VideoListener videoListener, VideoSize videoSize) {
    }
}
