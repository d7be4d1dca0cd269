/*
 * Writes one setting as the whole content of a file named by its key inside a settings folder of
 * the app's files directory. A later write to the same key replaces the file rather than appending
 * to it. Failures are only logged and never reach the caller.
 */
package app.location;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps a setting as a file named by its key in the app's files directory.
 */
public class FileSettingsWriter {
    public static void write(Context context, String key, String value) {
        // Any null argument makes the call a no-op, and no folder or file is created.
        if (context == null || key == null || value == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            File dir = new File(context.getFilesDir(), "settings");
            dir.mkdirs();
            out = new FileOutputStream(new File(dir, key));
            out.write(CodecUtils.stringToBytes(value));
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            // The stream is closed on both the success and the failure path, and an error while
            // closing is dropped.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
