/*
 * DrmSessionManager helpers fixed to the DRM_UNSUPPORTED manager. The static block reads that
 * constant when this class initializes. Prepare and release do nothing, and acquiring a reference
 * ignores every argument and returns the shared EMPTY reference.
 */
package app.drm.session;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

/**
 * DrmSessionManager utilities.
 */
public final class DrmSessionManagers {

  static {
    // Reads the constant when this class is initialized.
    DrmSessionManager manager = DrmSessionManager.DRM_UNSUPPORTED;
  }

  /**
   * Returns the shared constant, not a new instance.
   */
  @Deprecated
  public static DrmSessionManager createUnsupportedManager() {
    return DrmSessionManager.DRM_UNSUPPORTED;
  }

  public static void prepareManager(final DrmSessionManager manager) {
  }

  public static void releaseManager(final DrmSessionManager manager) {
  }

  /**
   * The manager, looper, dispatcher and format are not used; every call gets the same EMPTY
   * reference.
   */
  public static DrmSessionManager.DrmSessionReference acquireSessionReference(final DrmSessionManager manager,
                                                                              final Looper mediaPlaybackLooper,
                                                                              @Nullable final DrmSessionEventListener.EventDispatcher eventDispatcher,
                                                                              final Format format) {
    return DrmSessionManager.DrmSessionReference.EMPTY;
  }
}
