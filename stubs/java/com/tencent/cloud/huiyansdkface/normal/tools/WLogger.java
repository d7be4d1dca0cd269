// Stand-in for the Tencent Huiyan face verification SDK (WLogger): not served; logs to the platform log.
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public final class WLogger {
    private WLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
