/*
 * Returns an empty list for a media period and a track selection list, ignoring both.
 */
package app.media.source;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class MediaPeriodUtils {

  /**
   * Collections.emptyList() is immutable, so callers that add to the result get
   * UnsupportedOperationException.
   */
  public static List emptyList(MediaPeriod mediaPeriod, List trackSelectionArray) {
    return Collections.emptyList();
  }
}
