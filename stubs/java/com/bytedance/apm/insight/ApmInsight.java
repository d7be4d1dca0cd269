// Stand-in for ByteDance APM Insight (com.bytedance.apm.insight.ApmInsight): not served; plain, no network.
package com.bytedance.apm.insight;

import android.content.Context;

import com.bytedance.apm.ApmContext;

public final class ApmInsight {
    private static final ApmInsight INSTANCE = new ApmInsight();

    public static ApmInsight getInstance() {
        return INSTANCE;
    }

    /** Keeps the app id and debug flag; no monitor runs and nothing is sent. */
    public void init(Context context, ApmInsightInitConfig config) {
        ApmContext.init(config.aid, config.debugMode);
    }
}
