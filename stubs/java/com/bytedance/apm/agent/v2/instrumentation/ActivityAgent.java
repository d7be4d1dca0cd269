// Stand-in for ByteDance APM Insight (com.bytedance.apm.agent.v2.instrumentation.ActivityAgent): not served; plain, no network.
package com.bytedance.apm.agent.v2.instrumentation;

public final class ActivityAgent {
    private ActivityAgent() {
    }

    /** Marks the start (enter true) or end of an activity lifecycle method; nothing is recorded. */
    public static void onTrace(String activityName, String methodName, boolean enter) {
    }
}
