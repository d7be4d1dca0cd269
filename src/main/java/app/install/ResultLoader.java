/*
 * Finds the running app's own APK through the stored context, parses its zip structure and returns
 * the embedded payload decoded as UTF-8 text.
 */
package app.install;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;

/**
 * Reads the install data packed into the app's own APK (signing block entry, or zip comment).
 */
public class ResultLoader {
    public static LoadResult load(String token) {
        Context context = InstallState.getInstance().getContext();
        // Null is returned when there is no context, no application info or no APK path, when that
        // path is not a regular file, or when anything throws.
        if (context == null || context.getApplicationInfo() == null || context.getApplicationInfo().sourceDir == null) {
            return null;
        }
        File apk = new File(context.getApplicationInfo().sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(apk);
            ApkSigningBlockInfo info = ZipUtils.readZipInfo(in.getChannel());
            // When readZipInfo finds nothing or read gives null, the result is still a LoadResult,
            // but with a null value.
            byte[] payload = info == null ? null : info.read();
            return new LoadResult(payload == null ? null : new String(payload, Charset.forName("UTF-8")));
        } catch (Exception e) {
            return null;
        } finally {
            // Closing in finally releases the file handle on every path, and a failed close is
            // swallowed so it cannot replace the result.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static class LoadResult {
        public final String value;

        public LoadResult(String value) {
            this.value = value;
        }

        public boolean isEmpty() {
            return value == null || value.isEmpty();
        }

        public String getValue() {
            return value;
        }
    }
}
