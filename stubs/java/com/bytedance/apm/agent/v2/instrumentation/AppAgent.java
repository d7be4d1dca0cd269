// Stand-in for ByteDance APM Insight (com.bytedance.apm.agent.v2.instrumentation.AppAgent): not served; plain, no network.
package com.bytedance.apm.agent.v2.instrumentation;

public final class AppAgent {
    private AppAgent() {
    }

    /** Marks the start (enter true) or end of an Application method; nothing is recorded. */
    public static void onTrace(String methodName, boolean enter) {
    }
}
