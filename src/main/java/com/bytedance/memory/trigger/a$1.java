/*
 * Runnable that, when a.a(trigger) reports nothing blocking and d.a() has reached config.c, sets
 * the trigger's c_3 flag, calls a() on its d_3 object and logs "begin dumpHeap"; once c_3 is set,
 * later runs do nothing.
 */
package com.bytedance.memory.trigger;

import com.bytedance.memory.dd.c;

public final class a$1 implements Runnable {
    public final a val$b;
    public final com.bytedance.memory.aa.a val$a;

    @Override
    public final void run() {
        if (!a.a(val$b) && a.a(val$a)) {
            a.b(val$b);
            a.c(val$b).a();
            c.a("begin dumpHeap");
        }
    }

    public a$1(a trigger, com.bytedance.memory.aa.a config) {
        this.val$b = trigger;
        this.val$a = config;
    }
}
