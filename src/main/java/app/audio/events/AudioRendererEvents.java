/*
 * Static hooks for audio renderer events, each taking the renderer's AudioRendererEventListener
 * plus the event's data. The events cover enable and disable with decoder counters, sink and codec
 * errors, input format changes, decoder setup and release, playout start, sink underruns and
 * skip-silence changes. Every method body is empty, so none of them calls the listener or reads
 * its arguments. Callers may invoke them in any order and from any thread without side effects.
 */
package app.audio.events;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * Events that occur in relation to an audio renderer.
 */
public final class AudioRendererEvents {

  public static void notifyAudioEnabled(final AudioRendererEventListener listener,
                                        final DecoderCounters decoderCounters) {
  }

  public static void notifyAudioDisabled(final AudioRendererEventListener listener,
                                         final DecoderCounters decoderCounters) {
  }

  public static void notifyAudioSinkError(final AudioRendererEventListener listener, final Exception audioSinkError) {
  }

  public static void notifyAudioCodecError(final AudioRendererEventListener listener, final Exception audioCodecError) {
  }

  /**
   * The evaluation argument is marked nullable, so callers may pass null when no decoder reuse
   * decision exists.
   */
  public static void notifyAudioInputFormatChangedWithEvaluation(final AudioRendererEventListener listener,
                                                                 final Format format,
                                                                 @Nullable final DecoderReuseEvaluation evaluation) {
  }

  /**
   * Kept beside the evaluation-taking variant above; it takes only the new format.
   */
  @Deprecated
  public static void notifyAudioInputFormatChanged(final AudioRendererEventListener listener,
                                                   final Format format) {
  }

  /**
   * The two long values are in milliseconds: when the decoder finished initializing, and how long
   * initialization took.
   */
  public static void notifyAudioDecoderInitialized(final AudioRendererEventListener listener,
                                                   final String decoderName,
                                                   final long initializedTimestampMs,
                                                   final long initializationDurationMs) {
  }

  public static void notifyAudioDecoderReleased(final AudioRendererEventListener listener, final String decoderName) {
  }

  public static void notifyAudioPositionAdvancing(final AudioRendererEventListener listener,
                                                  final long playoutStartSystemTimeMs) {
  }

  /**
   * The size is passed twice, as an int and in milliseconds, together with the time since the sink
   * was last fed.
   */
  public static void notifyAudioSinkUnderrun(final AudioRendererEventListener listener,
                                             final int bufferSize,
                                             final long bufferSizeMs,
                                             final long elapsedSinceLastFeedMs) {
  }

  public static void notifySkipSilenceEnabledChanged(final AudioRendererEventListener listener,
                                                     final boolean skipSilenceEnabled) {
  }
}
