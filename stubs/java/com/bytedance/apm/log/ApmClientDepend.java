// Stand-in for ByteDance APM Insight (com.bytedance.apm.log.ApmClientDepend): not served; plain, no network.
package com.bytedance.apm.log;

import android.util.Log;

public final class ApmClientDepend {
    private ApmClientDepend() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
