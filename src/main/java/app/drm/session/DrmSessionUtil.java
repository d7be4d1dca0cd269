/*
 * DRM session helpers.
 */
package app.drm.session;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

/**
 * DRM session utilities.
 */
public final class DrmSessionUtil {

  /**
   * Returns false for every session, including null.
   */
  public static boolean isPlaceholderSession(final DrmSession session) {
    return false;
  }

  /**
   * Passing the same object twice returns early, so its acquire and release counts stay unchanged.
   * Otherwise the new session is acquired before the previous one is released, and either side may
   * be null.
   */
  public static void replaceSession(@Nullable final DrmSession previousSession, @Nullable final DrmSession newSession) {
    if (previousSession == newSession) {
      return;
    }
    if (newSession != null) {
      newSession.acquire(null);
    }
    if (previousSession != null) {
      previousSession.release(null);
    }
  }
}
