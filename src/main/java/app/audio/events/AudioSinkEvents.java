/*
 * Static hooks for AudioSink.Listener events: sink errors, position discontinuities, and audio
 * track setup and release with the track buffer size in microseconds. All bodies are empty.
 */
package app.audio.events;

import com.google.android.exoplayer2.audio.AudioSink;

/**
 * Events that occur in relation to an {@link AudioSink}.
 */
public final class AudioSinkEvents {

  public static void notifyAudioSinkError(final AudioSink.Listener listener, final Exception audioSinkError) {
  }

  public static void notifyPositionDiscontinuity(final AudioSink.Listener listener) {
  }

  public static void notifyAudioTrackInitialized(final AudioSink.Listener listener, final long audioTrackBufferSizeUs) {
  }

  public static void notifyAudioTrackReleased(final AudioSink.Listener listener, final long audioTrackBufferSizeUs) {
  }
}
