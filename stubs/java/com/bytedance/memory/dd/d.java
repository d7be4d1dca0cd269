// Stand-in for ByteDance APM Insight memory module (com.bytedance.memory.dd.d): not served; plain.
package com.bytedance.memory.dd;

public final class d {
    private d() {
    }

    /** Percent of the maximum Java heap in use now. */
    public static float a() {
        Runtime rt = Runtime.getRuntime();
        return (rt.totalMemory() - rt.freeMemory()) * 100f / rt.maxMemory();
    }
}
