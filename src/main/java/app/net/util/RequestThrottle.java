package app.net.util;

import android.os.SystemClock;

public class RequestThrottle {
    public static long lastCallTime = -1;

    // Returns true when called again within 3 seconds of the last accepted call.
    public static synchronized boolean isRateLimited() {
        // Elapsed realtime counts through sleep and ignores wall-clock changes.
        final long currentTime = SystemClock.elapsedRealtime();
        // Rejected calls do not restart the window.
        if (currentTime - lastCallTime < 3000L) {
            return true;
        }
        lastCallTime = currentTime;
        return false;
    }
}
