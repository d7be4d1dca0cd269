/*
 * Downgrade state whose saved keys in the config's preferences share a key prefix. The constructor
 * restores the saved downgrade index only if the saved downgrade time is recent; otherwise it
 * deletes both saved keys and the index stays 0.
 */
package app.retry;

import config.GlobalConfig;

import app.util4.AppUtil;

/**
 * 降级记录
 */
public class DowngradeRecord {

    public String keyPrefix;				// 数据key前缀
    public GlobalConfig config;
    /**
     * Each row holds an interval in milliseconds and two counts; the intervals run 2, 2, 4, 8 and
     * 16 minutes.
     */
    public static final long[][] RETRY_TABLE = {
            {2 * 60000L, 0, 12},
            {2 * 60000L, 5, 1},
            {4 * 60000L, 5, 1},
            {8 * 60000L, 4, 1},
            {16 * 60000L, 2, 1},
    };

    public long startTime;
    public int index; 				// 降级时间点
    public int successCount;
    public int failureCount;
    public long lastUpdate;

    public DowngradeRecord(String keyPrefix, GlobalConfig config) {
        this.config = config;
        this.keyPrefix = keyPrefix;
        this.index = 0;
        // 三小时内的降级记录继续有效，否则清除
        long donwgradeTime = config.preferences.getLong(AppUtil.concatStrings(new StringBuilder(), keyPrefix, "downgrade_time"), 0);
        // A missing time reads as 0, so the elapsed span is huge and the saved keys are cleared.
        if (System.currentTimeMillis() - donwgradeTime < 10800000L) {
            int index = config.preferences.getInt(keyPrefix + "downgrade_index", 0);
            this.index = index;
        } else {
            config.preferences.edit()
                    .remove(keyPrefix + "downgrade_time")
                    .remove(keyPrefix + "downgrade_index")
                    .apply();
        }
    }

    public final boolean isDowngraded() {
        // The result comes only from the config options, not from index or the counters.
        return config.options.isEnabled();
    }


}
