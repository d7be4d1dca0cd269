// Stand-in for ByteDance APM Insight (com.apm.insight.runtime.ConfigManager): not served; plain, no network.
package com.apm.insight.runtime;

/** Crash monitor switches; the defaults of an app that set none. */
public class ConfigManager {
    private boolean debugMode;
    private boolean ensureEnable = true;

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isEnsureEnable() {
        return ensureEnable;
    }

    public void setEnsureEnable(boolean ensureEnable) {
        this.ensureEnable = ensureEnable;
    }
}
