// Stand-in for ByteDance APM Insight (com.bytedance.apm.insight.ApmInsightAgent): not served; plain, no network.
package com.bytedance.apm.insight;

public final class ApmInsightAgent {
    private ApmInsightAgent() {
    }

    /** The device id the monitoring server would assign; none without the server. */
    public static String getDid() {
        return "";
    }
}
