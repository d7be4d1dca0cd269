// Stand-in for ByteDance APM Insight memory module (com.bytedance.memory.dd.a, the heap dumper): not served;
// plain: no heap dump is taken or analysed.
package com.bytedance.memory.dd;

public class a {
    private volatile boolean dumping;

    /** Starts a heap dump; only the request is kept. */
    public void a() {
        dumping = true;
    }

    /** True when a finished dump is ready to analyse; none is ever made here. */
    public boolean b() {
        return false;
    }

    /** True while a dump is requested. */
    public boolean c() {
        return dumping;
    }
}
