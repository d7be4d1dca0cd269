/*
 * Static hooks for audio listener events: audio attributes, volume, skip-silence and audio session
 * ID changes. Each method body is empty, so a call has no effect on the listener or its arguments.
 */
package app.audio.events;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;

/**
 * Events that occur in relation to an {@link AudioListener}.
 */
public final class AudioListenerEvents {

  public static void notifyAudioAttributesChanged(final AudioListener listener, final AudioAttributes audioAttributes) {
  }

  public static void notifyVolumeChanged(final AudioListener listener, final float volume) {
  }

  public static void notifySkipSilenceEnabledChanged(final AudioListener listener, final boolean skipSilenceEnabled) {
  }

  public static void notifyAudioSessionIdChanged(final AudioListener listener, final int audioSessionId) {
  }
}
