/*
 * Appends one tab-separated line per report to a file. The single shared instance is held by
 * Builder. send is synchronized, so concurrent calls on that instance write whole lines one at a
 * time.
 */
package app.location;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * Keeps SDK reports in a local file (files/amap/reports): the statistics service is not reachable
 * from here. Nothing is kept when reporting is disabled.
 */
public class ReportSender {
    public static class Builder {
        public static final ReportSender instance = new ReportSender();
    }

    public synchronized void send(Context context, String type, String detail, List<SdkConfig> configs,
                                  boolean enabled, SdkConfig config) {
        if (!enabled || context == null) {
            return;
        }
        FileWriter writer = null;
        try {
            File dir = new File(context.getFilesDir(), "amap");
            dir.mkdirs();
            // Passing true opens the file in append mode, so it keeps every earlier report.
            writer = new FileWriter(new File(dir, "reports"), true);
            // Each line holds the time in milliseconds, the type, the config key ("" with no
            // config), the number of configs (0 for a null list) and the detail.
            writer.write(System.currentTimeMillis() + "\t" + type + "\t"
                    + (config == null ? "" : config.getKey()) + "\t"
                    + (configs == null ? 0 : configs.size()) + "\t" + detail + "\n");
        } catch (Exception e) {
            // Write errors are only logged, and the caller is not told.
            LogUtils.logException(e);
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
