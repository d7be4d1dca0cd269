package listener;

import java.io.File;

public interface UpdateApkCallback {
    /**
     * The APK carrying this install's data, or null when it could not be made.
     */
    void onResult(File apk);
}
