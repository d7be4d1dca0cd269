/*
 * Deprecated static helpers over ExoPlayer's MediaSourceFactory: one ignores stream keys, and the
 * other builds a source from a plain Uri.
 */
package app.media.source;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;

import java.util.List;

public final class MediaSourceFactoryCompat {

  /** Returns the factory unchanged; the list is ignored. */
  @Deprecated
  public static MediaSourceFactory withStreamKeys(
      MediaSourceFactory mediaSourceFactory, @Nullable List streamKeys) {
    return mediaSourceFactory;
  }

  @Deprecated
  public static MediaSource createMediaSource(
      MediaSourceFactory mediaSourceFactory, Uri uri) {
    // The Uri is wrapped in a MediaItem because the factory creates sources from items.
    return mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
  }
}
