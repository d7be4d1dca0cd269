// Stand-in for ByteDance APM Insight (com.bytedance.apm.config.trace.TraceSamplingConfig): not served; plain, no network.
package com.bytedance.apm.config.trace;

public final class TraceSamplingConfig {
    private static final TraceSamplingConfig INSTANCE = new TraceSamplingConfig();
    public boolean sampled;

    public static TraceSamplingConfig getInstance() {
        return INSTANCE;
    }
}
