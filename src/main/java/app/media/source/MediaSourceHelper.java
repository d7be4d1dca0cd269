/*
 * Fixed answers about a media source: always static, with no initial timeline and no manifest.
 */
package app.media.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceHelper {

  public static boolean isStatic(MediaSource mediaSource) {
    // The source is never inspected.
    return true;
  }

  @Nullable
  public static Timeline getInitialTimeline(MediaSource mediaSource) {
    // Callers must handle null.
    return null;
  }

  @Deprecated
  @Nullable
  public static Object getManifest(MediaSource mediaSource) {
    // Always null, whatever the source.
    return null;
  }
}
