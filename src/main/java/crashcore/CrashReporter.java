/*
 * Writes each record body as a UTF-8 text file in a per-type folder under the app's internal files
 * directory, creating the folder when needed. report tells the caller whether the write went
 * through.
 */
package crashcore;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import app.crash2.CrashRuntime;

/**
 * Keeps crash and ensure records as files under files/apminsight/&lt;type&gt;; the monitor service
 * itself is not reachable from here.
 */
public class CrashReporter {
    public final Context context;

    public CrashReporter(Context context) {
        this.context = context;
    }

    public File getDir(String type) {
        File dir = new File(context.getFilesDir(), "apminsight/" + type);
        // A failed mkdirs is not checked here; the FileOutputStream in report then throws and
        // report returns false.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public boolean report(String type, String body) {
        // Without a context there is no files directory to write under.
        if (context == null) {
            return false;
        }
        // The name is the current millisecond time, an underscore and the runtime's base id, so
        // two records of one type with the same id in one millisecond share a file, and the later
        // one truncates the earlier.
        File file = new File(getDir(type), System.currentTimeMillis() + "_" + CrashRuntime.getBaseId() + ".txt");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(body.getBytes(Charset.forName("UTF-8")));
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
