package app.cache.util;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public final class ContentMetadataUtils {

  @Nullable
  public static Uri getRedirectUri(ContentMetadata metadata) {
    // Returns null when no redirect is stored; a stored string is parsed without checks.
    String uriString =  metadata.get("exo_redir", (String) null);
    return uriString != null ? Uri.parse(uriString) : null;
  }

  /** Returns the stored content length, or -1 if it is not set. */
  public static long getContentLength(ContentMetadata metadata) {
    return metadata.get("exo_len", -1L);
  }
}
