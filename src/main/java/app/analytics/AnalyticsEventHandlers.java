/*
 * Static no-op handlers whose signatures mirror the player library's AnalyticsListener callbacks,
 * each taking the listener as an extra first argument. Every method body is empty, so no argument
 * is read, nothing is returned and no state is kept between calls. Calls can therefore come in any
 * order, any number of times, from any thread, with no visible effect. The class is final and only
 * has static members, so it is used through the class name rather than through instances or
 * subclasses.
 */
package app.analytics;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

/**
 * AnalyticsListener 各回呼的空實作，全部不做任何事
 */
public final class AnalyticsEventHandlers {

    /**
     * The state code is never checked, so values outside the player's state constants are accepted
     * as quietly as valid ones.
     */
    public static void onPlaybackStateChanged(
            AnalyticsListener listener, EventTime eventTime, int state) {
    }

    /**
     * Neither playWhenReady nor reason is stored, so a later call cannot tell what an earlier call
     * passed.
     */
    public static void onPlayWhenReadyChanged(
            AnalyticsListener listener, EventTime eventTime, boolean playWhenReady, int reason) {
    }

    public static void onPlaybackSuppressionReasonChanged(
            AnalyticsListener listener, EventTime eventTime, int playbackSuppressionReason) {
    }

    /**
     * The isPlaying flag is dropped; a true followed by another true is treated the same as any
     * other sequence.
     */
    public static void onIsPlayingChanged(
            AnalyticsListener listener, EventTime eventTime, boolean isPlaying) {
    }

    public static void onRepeatModeChanged(
            AnalyticsListener listener, EventTime eventTime, int repeatMode) {
    }

    public static void onShuffleModeChanged(
            AnalyticsListener listener, EventTime eventTime, boolean shuffleModeEnabled) {
    }

    /**
     * Both PositionInfo objects go unread, so null positions cause no exception because nothing
     * dereferences them.
     */
    public static void onPositionDiscontinuity(
            AnalyticsListener listener,
            EventTime eventTime,
            Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition,
            int reason) {
    }

    /**
     * The PlaybackParameters value is never inspected, so any speed or pitch it holds has no
     * effect.
     */
    public static void onPlaybackParametersChanged(
            AnalyticsListener listener, EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    public static void onMediaItemTransition(
            AnalyticsListener listener,
            EventTime eventTime,
            @Nullable MediaItem mediaItem,
            int reason) {
    }

    public static void onTimelineChanged(
            AnalyticsListener listener, EventTime eventTime, int reason) {
    }

    /**
     * Track groups and selections are neither walked nor compared, so empty arrays and null behave
     * the same.
     */
    public static void onTracksChanged(
            AnalyticsListener listener,
            EventTime eventTime,
            TrackGroupArray trackGroups,
            TrackSelectionArray trackSelections) {
    }

    public static void onIsLoadingChanged(
            AnalyticsListener listener, EventTime eventTime, boolean isLoading) {
    }

    /**
     * The playback error is swallowed: nothing is logged or rethrown, so a caller relying on this
     * method to surface failures sees nothing.
     */
    public static void onPlayerError(
            AnalyticsListener listener, EventTime eventTime, ExoPlaybackException error) {
    }

    /**
     * This deprecated form carries playWhenReady and state in one call; like its split
     * counterparts above, it does nothing, so routing events through either path gives the same
     * result.
     */
    @Deprecated
    public static void onPlayerStateChanged(
            AnalyticsListener listener, EventTime eventTime, boolean playWhenReady, int state) {
    }

    public static void onAudioSessionIdChanged(
            AnalyticsListener listener, EventTime eventTime, int audioSessionId) {
    }

    public static void onAudioAttributesChanged(
            AnalyticsListener listener, EventTime eventTime, AudioAttributes audioAttributes) {
    }

    /**
     * The volume is not range-checked, so values such as -1.0f or 2.0f are ignored just like 0.5f.
     */
    public static void onVolumeChanged(
            AnalyticsListener listener, EventTime eventTime, float volume) {
    }

    public static void onSkipSilenceEnabledChanged(
            AnalyticsListener listener, EventTime eventTime, boolean skipSilenceEnabled) {
    }

    /**
     * This and the three load callbacks below take the same LoadEventInfo and MediaLoadData pair,
     * and none of them reads either object.
     */
    public static void onLoadStarted(
            AnalyticsListener listener,
            EventTime eventTime,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
    }

    public static void onLoadCompleted(
            AnalyticsListener listener,
            EventTime eventTime,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
    }

    public static void onLoadCanceled(
            AnalyticsListener listener,
            EventTime eventTime,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
    }

    /**
     * The IOException is not rethrown and wasCanceled is not consulted, so canceled and failed
     * loads both end here with no effect.
     */
    public static void onLoadError(
            AnalyticsListener listener,
            EventTime eventTime,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData,
            IOException error,
            boolean wasCanceled) {
    }

    public static void onDownstreamFormatChanged(
            AnalyticsListener listener, EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    public static void onUpstreamDiscarded(
            AnalyticsListener listener, EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    /**
     * No bitrate is derived from the totals; for example, 1000 ms with 125000 bytes loaded
     * produces no stored estimate.
     */
    public static void onBandwidthEstimate(
            AnalyticsListener listener,
            EventTime eventTime,
            int totalLoadTimeMs,
            long totalBytesLoaded,
            long bitrateEstimate) {
    }

    public static void onMetadata(AnalyticsListener listener, EventTime eventTime, Metadata metadata) {
    }

    /**
     * cues is a raw List whose elements are never touched, so any element type, an empty list or
     * null is accepted.
     */
    public static void onCues(AnalyticsListener listener, EventTime eventTime, List cues) {
    }

    public static void onDroppedVideoFrames(
            AnalyticsListener listener, EventTime eventTime, int droppedFrames, long elapsedMs) {
    }

    /**
     * The buffer sizes and the time since the last feed are discarded, so no underrun count builds
     * up across calls.
     */
    public static void onAudioUnderrun(
            AnalyticsListener listener,
            EventTime eventTime,
            int bufferSize,
            long bufferSizeMs,
            long elapsedSinceLastFeedMs) {
    }

    /**
     * output is typed as Object and never cast, so a surface, a view or null are all accepted
     * without a type check.
     */
    public static void onRenderedFirstFrame(
            AnalyticsListener listener, EventTime eventTime, Object output, long renderTimeMs) {
    }

    public static void onVideoSizeChanged(
            AnalyticsListener listener, EventTime eventTime, VideoSize videoSize) {
    }

    public static void onSurfaceSizeChanged(
            AnalyticsListener listener, EventTime eventTime, int width, int height) {
    }

    public static void onDrmSessionAcquired(
            AnalyticsListener listener, EventTime eventTime, int state) {
    }

    /**
     * This and the other DRM callbacks that take only listener and eventTime have nothing to act
     * on besides those two arguments, and they ignore both.
     */
    public static void onDrmKeysLoaded(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void onDrmSessionManagerError(
            AnalyticsListener listener, EventTime eventTime, Exception error) {
    }

    public static void onDrmKeysRestored(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void onDrmKeysRemoved(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void onDrmSessionReleased(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void onPlayerReleased(AnalyticsListener listener, EventTime eventTime) {
    }

    /**
     * Unlike the others, this takes the Player and an Events batch instead of an EventTime;
     * neither is queried, so no per-event dispatch happens here.
     */
    public static void onEvents(
            AnalyticsListener listener, Player player, AnalyticsListener.Events events) {
    }

    /**
     * The two deprecated seek callbacks are annotated so uses of them are flagged; they remain
     * empty like the rest.
     */
    @Deprecated
    public static void onSeekStarted(AnalyticsListener listener, EventTime eventTime) {
    }

    @Deprecated
    public static void onSeekProcessed(AnalyticsListener listener, EventTime eventTime) {
    }

    public static void onVideoEnabled(
            AnalyticsListener listener, EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * The decoder name and both timings are dropped, so no initialization duration is recorded for
     * video.
     */
    public static void onVideoDecoderInitialized(
            AnalyticsListener listener,
            EventTime eventTime,
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs) {
    }

    @Deprecated
    public static void onVideoInputFormatChanged(
            AnalyticsListener listener, EventTime eventTime, Format format) {
    }

    public static void onVideoDisabled(
            AnalyticsListener listener, EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void onAudioEnabled(
            AnalyticsListener listener, EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * This audio counterpart also ignores decoderName and the timestamps, so audio and video
     * decoder setup leave no trace.
     */
    public static void onAudioDecoderInitialized(
            AnalyticsListener listener,
            EventTime eventTime,
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs) {
    }

    @Deprecated
    public static void onAudioInputFormatChanged(
            AnalyticsListener listener, EventTime eventTime, Format format) {
    }

    public static void onAudioPositionAdvancing(
            AnalyticsListener listener, EventTime eventTime, long playoutStartSystemTimeMs) {
    }

    public static void onAudioDisabled(
            AnalyticsListener listener, EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * The codec and sink error handlers take a plain Exception and neither log nor rethrow it.
     */
    public static void onVideoCodecError(
            AnalyticsListener listener, EventTime eventTime, Exception videoCodecError) {
    }

    public static void onAudioCodecError(
            AnalyticsListener listener, EventTime eventTime, Exception audioCodecError) {
    }

    public static void onAudioSinkError(
            AnalyticsListener listener, EventTime eventTime, Exception audioSinkError) {
    }

    /**
     * No average offset is computed; totalProcessingOffsetUs of 5000 over frameCount 10 is not
     * reduced to 500 µs anywhere.
     */
    public static void onVideoFrameProcessingOffset(
            AnalyticsListener listener, EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
    }

    /**
     * The reuse evaluation may be null, which is safe only because the body never dereferences it;
     * the same holds for the audio version below.
     */
    public static void onVideoDecoderReuse(AnalyticsListener listener, EventTime eventTime, Format format,
                                           @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void onAudioDecoderReuse(AnalyticsListener listener, EventTime eventTime, Format format,
                                           @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void onMediaMetadataChanged(AnalyticsListener listener, EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    public static void onVideoDecoderReleased(AnalyticsListener listener, EventTime eventTime, String decoderName) {
    }

    public static void onAudioDecoderReleased(AnalyticsListener listener, EventTime eventTime, String decoderName) {
    }

    /**
     * This and the deprecated overloads below take a trackType int in place of separate audio and
     * video callbacks; the code is not examined, so any value passes.
     */
    @Deprecated
    public static void onDecoderEnabled(
            AnalyticsListener listener, EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
    }

    @Deprecated
    public static void onDecoderInputFormatChanged(
            AnalyticsListener listener, EventTime eventTime, int trackType, Format format) {
    }

    @Deprecated
    public static void onDecoderInitialized(
            AnalyticsListener listener,
            EventTime eventTime,
            int trackType,
            String decoderName,
            long initializationDurationMs) {
    }

    /**
     * These Legacy-suffixed variants repeat older parameter lists, without the initialized
     * timestamp or VideoSize object, under distinct names so they do not clash with the current
     * overloads.
     */
    @Deprecated
    public static void onVideoDecoderInitializedLegacy(AnalyticsListener listener, EventTime eventTime, String decoderName, long initializationDurationMs) {
    }

    @Deprecated
    public static void onVideoSizeChangedLegacy(AnalyticsListener listener, EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Deprecated
    public static void onAudioDecoderInitializedLegacy(AnalyticsListener listener, EventTime eventTime, String decoderName, long initializationDurationMs) {
    }

    @Deprecated
    public static void onLoadingChanged(AnalyticsListener listener, EventTime eventTime, boolean isLoading) {
    }

    @Deprecated
    public static void onDecoderDisabled(AnalyticsListener listener, EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
    }

    @Deprecated
    public static void onDrmSessionAcquiredLegacy(AnalyticsListener listener, EventTime eventTime) {
    }

    /**
     * The last deprecated handler takes only a reason code, which is also ignored, so the whole
     * class ends the way it began, with no side effects.
     */
    @Deprecated
    public static void onPositionDiscontinuityLegacy(AnalyticsListener listener, EventTime eventTime, int reason) {
    }
}
