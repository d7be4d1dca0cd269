/*
 * Lazily created singleton holding a d_3 object, a scheduled future e and three volatile flags,
 * with static helpers read by a$1. a(trigger) reports whether a run is blocked and, when d_3.b()
 * is true, also cancels e and sets a_4. a(config) compares d.a() with config.c. b(trigger) sets
 * c_3, after which every a(trigger) call returns true.
 */
package com.bytedance.memory.trigger;

import com.bytedance.memory.dd.c;
import com.bytedance.memory.dd.d;

import java.util.concurrent.ScheduledFuture;

public class a {
    private static volatile a f;
    public com.bytedance.memory.dd.a d_3;
    public ScheduledFuture<?> e;
    public volatile boolean a_4 = false;
    public volatile boolean b = false;
    public volatile boolean c_3 = false;

    private a() {
    }

    public static a a() {
        // Double-checked locking: f is volatile, so a thread that skips the lock still sees a
        // fully built instance.
        if (f == null) {
            synchronized (a.class) {
                if (f == null) {
                    f = new a();
                }
            }
        }
        return f;
    }

    public static boolean a(a trigger) {
        boolean canAnalyse = trigger.d_3.b();
        if (canAnalyse) {
            ScheduledFuture<?> checkFuture = trigger.e;
            if (checkFuture != null && !checkFuture.isCancelled()) {
                c.a("canAnalyse, so cancel check");
                // Passing false lets a check that is already running finish instead of
                // interrupting it.
                trigger.e.cancel(false);
                trigger.a_4 = true;
            }
        }
        return canAnalyse || trigger.c_3 || trigger.b || trigger.d_3.c();
    }

    public static boolean a(com.bytedance.memory.aa.a config) {
        return d.a() >= config.c;
    }

    public static boolean b(a trigger) {
        trigger.c_3 = true;
        return true;
    }

    public static com.bytedance.memory.dd.a c(a trigger) {
        return trigger.d_3;
    }
}
