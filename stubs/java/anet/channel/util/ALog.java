// Stand-in for the Alibaba networksdk (anet.channel.util.ALog): not served; logs to the platform log.
package anet.channel.util;

import android.util.Log;

public class ALog {
    public static void e(String tag, String msg, String seqNo, Throwable throwable, Object... args) {
        Log.e(tag, (seqNo == null ? "" : "[seq:" + seqNo + "] ") + msg, throwable);
    }
}
