// Stand-in for ByteDance APM Insight (com.apm.insight.log.VLog): not served; plain, no network.
package com.apm.insight.log;

import android.content.Context;

public final class VLog {
    private VLog() {
    }

    /** Starts the monitor's file log of maxSizeMb; nothing is written here. */
    public static void init(Context context, int maxSizeMb) {
    }
}
