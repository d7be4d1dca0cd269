/*
 * Static counterparts of the VideoRendererEventListener callbacks, each taking the listener as an
 * extra first parameter. Every body is empty, so each call returns at once without using the
 * listener or any argument.
 */
package app.video.listeners;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoRendererEvents {

    /**
     * The dropped frame count and elapsed time are ignored, like every argument in this class.
     */
    public static void onDroppedFrames(VideoRendererEventListener emptyListener, int count, long elapsedMs) {
    }

    public static void onVideoSizeChanged(VideoRendererEventListener emptyListener, VideoSize videoSize) {
    }

    public static void onVideoDisabled(VideoRendererEventListener emptyListener, DecoderCounters counters) {
    }

    /**
     * decoderReuseEvaluation may be null, as the annotation allows; it is never read.
     */
    public static void onVideoInputFormatChanged(VideoRendererEventListener emptyListener, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {

    }

    public static void onVideoEnabled(VideoRendererEventListener emptyListener, DecoderCounters counters) {

    }

    public static void onVideoCodecError(VideoRendererEventListener emptyListener, Exception videoCodecError) {

    }

    /**
     * The surface is typed as Object and is never read, so any value, including null, is accepted.
     */
    public static void onRenderedFirstFrame(VideoRendererEventListener emptyListener, Object surface, long renderTimeMs) {

    }

    public static void onVideoDecoderInitialized(VideoRendererEventListener emptyListener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    public static void onVideoDecoderReleased(VideoRendererEventListener emptyListener, String decoderName) {

    }

    public static void onVideoFrameProcessingOffset(VideoRendererEventListener emptyListener, long totalProcessingOffsetUs, int frameCount) {

    }

    /**
     * Overload without a reuse evaluation, kept deprecated beside the three-argument form; it does
     * nothing either.
     */
    @Deprecated
    public static void onVideoInputFormatChangedLegacy(VideoRendererEventListener emptyListener, Format format) {

    }
}
