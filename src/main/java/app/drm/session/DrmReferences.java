package app.drm.session;

import com.google.android.exoplayer2.drm.DrmSessionManager;

/**
 * Static reference to the empty DrmSessionReference.
 */
public final class DrmReferences {

  static {
    // Reads the constant when this class is initialized.
    DrmSessionManager.DrmSessionReference reference = DrmSessionManager.DrmSessionReference.EMPTY;
  }

  public static void ensureLoaded() {
  }
}
