package app.cache.util;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

/** Utility methods related to cache keys. */
public final class CacheKeyUtils {

  // Touches the default cache key factory when this class is loaded.
  static {
    CacheKeyFactory factory = CacheKeyFactory.DEFAULT;
  }

  /**
   * Returns cache key for the given {@code dataSpec}. If {@link DataSpec#key}
   * is set, it's used, otherwise {@link DataSpec#uri}'s string representation is used.
   */
  public static String getCacheKey(DataSpec dataSpec) {
    // A set key wins over the URI, so specs sharing a key share an entry. With no key, uri must be
    // non-null.
    return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
  }
}
