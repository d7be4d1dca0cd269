/*
 * Callbacks for compression start, success and error, keyed by an integer.
 */
package app.image.compress;

import java.io.File;

public interface CompressListener {
    void onStart();

    void onSuccess(int key, File compressFile);

    void onError(int key, Throwable e);
}
