package app.install;

import android.text.TextUtils;

/**
 * Static, so any value set here applies to the whole process. A host left null or empty falls back
 * to the built-in default.
 */
public class DomainConfig {
    public static String apiHost;
    public static String linkDomains;
    public static String statHost;

    public static String getApiHost() {
        if (TextUtils.isEmpty(DomainConfig.apiHost)) {
            return "api2.openinstall.io";
        }
        return DomainConfig.apiHost;
    }

    public static String getStatHost() {
        if (TextUtils.isEmpty(DomainConfig.statHost)) {
            return "stat2.openinstall.io";
        }
        return DomainConfig.statHost;
    }

    public static String getLinkDomains() {
        if (TextUtils.isEmpty(DomainConfig.linkDomains)) {
            // Several domains are joined with "|".
            return "openinstall.io|openlink.cc";
        }
        return DomainConfig.linkDomains;
    }
}
