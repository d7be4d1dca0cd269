/*
 * Carries configuration values keyed to an app id and channel as one mutable object. It holds
 * public fields with defaults, two constructors that need an app id and channel (optionally a
 * token), and setters that mostly return the same instance for chaining. Most getters return a
 * field directly, but the stats store name and user agent are derived from the app id when left
 * unset. Fields are public, so callers may also assign them directly, and nothing checks values
 * after construction.
 */
package app.sdk;

import android.accounts.Account;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Map;

import app.common.Provider;
import app.db.SpecialConfig;
import app.provider.DefaultProvider;
import app.tracker.TrackerConfig;
import app.util4.AppUtil;

public class InitConfig {
    public String channel;
    public String appId;
    public String packageName;
    public String versionName;
    public String appName;
    /**
     * Only getDeviceId reads this value; deviceIdEnabled is a separate flag and does not change
     * it.
     */
    public String suid;
    public String region;
    public Map<String, String> headers;
    public String domain;
    public String token;
    public String salt;
    public String userAgent;
    public String secondaryKey;

    public boolean useSsl;
    public boolean autoTrack;
    public boolean autoConfig;
    public boolean persistent;
    public boolean debugMode = false;
    public boolean verbose = false;
    public boolean logEnabled;
    public boolean sniffEnabled = false;
    public boolean gzipEnabled;

    /**
     * Set through setConfig and returned by getConfig; its values are kept apart from this
     * object's own appId, token and salt, which are not synced with it.
     */
    public Settings2 settings1;
    public Account account;
    public String userGroup;
    public LogCallback crashListener;
    public int statsVersion;

    /**
     * Has no setter here, so it changes only by direct field assignment; getRetryCount returns it.
     */
    public int retryCount;
    public int maxRetry;

    /**
     * Stays 0 unless setRetryLimit or a direct assignment changes it; getRetryCap returns it.
     */
    public int retryLimit = 0;
    public boolean allowCrashReport = false;
    public boolean encrypted = true;
    public boolean deviceIdEnabled = false;
    /**
     * Each InitConfig gets its own DefaultProvider instance at construction; replace it by
     * assigning the field.
     */
    public Provider provider = new DefaultProvider();
    public String appKey;
    public String hostUrl;
    public boolean autoStart = true;
    public boolean shareEnabled = true;
    public boolean debugEnabled = true;
    /**
     * A non-null value, even an empty string, is returned unchanged by getStatsStoreName.
     */
    public String statsStoreOverride = null;
    public boolean silent = false;
    public boolean realtime = false;
    public boolean compress = false;
    public boolean clearData = false;
    public boolean uploadEnabled = false;
    public String sessionKey = null;
    public boolean trackingPaused = false;

    /**
     * Stores both values without validation; a null or empty channel is only logged, because
     * TextUtils.isEmpty is true for both, and construction still succeeds.
     */
    public InitConfig(@NonNull String appId, @NonNull String channel) {
        this.appId = appId;
        this.channel = channel;

        if (TextUtils.isEmpty(channel)) {
            Log.e("InitConfig", "channel is empty, please check!!!");
        }
    }

    /**
     * Delegates first, so the channel is stored and checked before the token; each empty value
     * logs its own error, and neither stops construction.
     */
    public InitConfig(@NonNull String appId, @NonNull String token,
                      @NonNull String channel) {
        this(appId, channel);
        this.token = token;

        if (TextUtils.isEmpty(token)) {
            Log.e("InitConfig", "token is empty, please check!!!");
        }
    }

    /**
     * Keeps the Settings2 reference; its appId, token and salt are not copied into this object's
     * fields.
     */
    public InitConfig setConfig(Settings2 config) {
        this.settings1 = config;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public InitConfig setRegion(String s) {
        region = s;
        return this;
    }

    /**
     * Independent of retryLimit and retryCount; nothing here ties the three retry values together.
     */
    public InitConfig setMaxRetry(int max) {
        this.maxRetry = max;
        return this;
    }

    public InitConfig setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDomain() {
        return domain;
    }

    public InitConfig setHeaders(Map<String, String> h) {
        // Keeps the caller's map reference rather than a copy, so later changes to that map show
        // through getHeaders.
        headers = h;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public int getStatsVersion() {
        return statsVersion;
    }

    // Falls back to a name derived from the app id when no override is set.
    public String getStatsStoreName() {
        // The app id is read on each call, so changing appId later changes the derived name unless
        // an override is set.
        if (statsStoreOverride == null) {
            return AppUtil.createBuilder("applog_stats_").append(appId).toString();
        } else {
            return statsStoreOverride;
        }
    }

    public InitConfig setStatsVersion(int i) {
        this.statsVersion = i;
        return this;
    }

    public StatsSink getStatsSink() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public LogCallback getCrashListener() {
        return crashListener;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public boolean isDeviceIdEnabled() {
        return deviceIdEnabled;
    }

    public InitConfig setCrashListener(LogCallback crashListener) {
        this.crashListener = crashListener;
        return this;
    }

    public int getRetryCap() {
        return retryLimit;
    }

    public boolean isTrackingPaused() {
        return trackingPaused;
    }

    /**
     * Returns suid, not any field called deviceId.
     */
    public String getDeviceId() {
        return this.suid;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isPersistent() {
        return this.persistent;
    }

    /**
     * Unlike most setters here, returns void, so it cannot be chained.
     */
    public void setTrackingPaused(boolean trackingPaused) {
        this.trackingPaused = trackingPaused;
    }

    public String getUserAgent() {
        // Only null triggers the fallback to a fixed prefix joined with getAppId(); an empty
        // userAgent is returned as it is.
        if (userAgent == null) {
            return AppUtil.createBuilder("bd_tea_agent_").append(getAppId()).toString();
        } else {
            return userAgent;
        }
    }

    public boolean isAutoConfig() {
        return autoConfig;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    /**
     * Skips the empty-channel log that the constructor performs and returns void rather than this.
     */
    public void setChannel(@NonNull String channel) {
        this.channel = channel;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isAutoTrack() {
        return autoTrack;
    }

    public boolean isUseSsl() {
        return useSsl;
    }

    public String getSecondaryKey() {
        return this.secondaryKey;
    }

    public String getChannel() {
        return this.channel;
    }

    public Account getAccount() {
        return account;
    }

    public SpecialConfig getSpecialConfig() {
        return null;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getUserGroup() {
        return this.userGroup;
    }

    public InitConfig setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public String getAppId() {
        return appId;
    }

    public Settings2 getConfig() {
        return settings1;
    }

    public boolean isGzipEnabled() {
        return this.gzipEnabled;
    }

    public TrackerConfig getTrackerConfig() {
        return null;
    }

    public InitConfig setHostUrl(String h) {
        hostUrl = h;
        return this;
    }

    public String getSalt() {
        return this.salt;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    /**
     * Stored as given, including zero or negative numbers; getRetryCap returns it.
     */
    public @NonNull InitConfig setRetryLimit(int size) {
        retryLimit = size;
        return this;
    }

    public interface StatsSink {
    }
}
