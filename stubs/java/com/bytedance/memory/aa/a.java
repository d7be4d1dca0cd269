// Stand-in for ByteDance APM Insight memory module (com.bytedance.memory.aa.a, its config): not served; plain.
package com.bytedance.memory.aa;

public class a {
    /** Heap use, in percent of the maximum, at which a dump is started. */
    public float c = 90f;
}
