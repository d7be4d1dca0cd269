// Stand-in for ByteDance APM Insight memory module (com.bytedance.memory.dd.c, its log): not served; plain.
package com.bytedance.memory.dd;

import android.util.Log;

public final class c {
    private c() {
    }

    public static void a(String msg) {
        Log.d("MemoryWidget", msg);
    }
}
