/*
 * Compression callbacks like CompressListener, but keyed by the source path string.
 */
package app.image.compress;

import java.io.File;

public interface PathCompressListener {
  void onStart();

  void onSuccess(String path, File compressFile);

  void onError(String path, Throwable e);
}
