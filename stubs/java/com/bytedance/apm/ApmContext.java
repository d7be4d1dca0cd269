// Stand-in for ByteDance APM Insight (com.bytedance.apm.ApmContext): not served; plain, no network.
package com.bytedance.apm;

public final class ApmContext {
    static boolean debugMode;
    static String appId;

    private ApmContext() {
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** The monitoring server turns trace headers on; there is none, so they stay off. */
    public static boolean isTraceHeaderEnabled() {
        return false;
    }

    public static String getAppId() {
        return appId;
    }

    public static void init(String aid, boolean debug) {
        appId = aid;
        debugMode = debug;
    }
}
