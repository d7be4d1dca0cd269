/*
 * Static hooks for DRM session events: session acquired and released, keys loaded, restored and
 * removed, and session manager errors. Each takes the listener, the window index and an optional
 * media period ID, plus the state or error where relevant. Every body is empty, so no listener is
 * ever called. The nullable period ID means callers may report events not tied to a specific
 * period.
 */
package app.drm.session;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Events that occur in relation to a DrmSessionManager.
 */
public final class DrmSessionEvents {

  public static void notifyDrmSessionAcquired(final DrmSessionEventListener listener,
                                              final int windowIndex,
                                              @Nullable final MediaSource.MediaPeriodId mediaPeriodId,
                                              final int state) {
  }

  /**
   * The older acquire hook without a state argument; it is separate from notifyDrmSessionAcquired
   * above and does nothing either.
   */
  @Deprecated
  public static void notifyDrmSessionAcquiredDeprecated(final DrmSessionEventListener listener,
                                                        final int windowIndex,
                                                        @Nullable final MediaSource.MediaPeriodId mediaPeriodId) {
  }

  public static void notifyDrmSessionReleased(final DrmSessionEventListener listener,
                                              final int windowIndex,
                                              @Nullable final MediaSource.MediaPeriodId mediaPeriodId) {
  }

  public static void notifyDrmKeysRestored(final DrmSessionEventListener listener,
                                           final int windowIndex,
                                           @Nullable final MediaSource.MediaPeriodId mediaPeriodId) {
  }

  public static void notifyDrmKeysRemoved(final DrmSessionEventListener listener,
                                          final int windowIndex,
                                          @Nullable final MediaSource.MediaPeriodId mediaPeriodId) {
  }

  public static void notifyDrmKeysLoaded(final DrmSessionEventListener listener,
                                         final int windowIndex,
                                         @Nullable final MediaSource.MediaPeriodId mediaPeriodId) {
  }

  /**
   * The exception is accepted but not rethrown or recorded.
   */
  public static void notifyDrmSessionManagerError(final DrmSessionEventListener listener,
                                                  final int windowIndex,
                                                  @Nullable final MediaSource.MediaPeriodId mediaPeriodId,
                                                  final Exception error) {
  }
}
