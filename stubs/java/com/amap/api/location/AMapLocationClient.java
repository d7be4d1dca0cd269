// Stand-in for the AMap SDK (com.amap.api.location.AMapLocationClient): not served (location device). Each started location
// request answers once, on the main thread, with the position the setting gives (see AMapLocationSetting) or
// with AMap's failure code when it gives none.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocation lastKnown;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        MAIN.post(() -> {
            if (!started) {
                return;
            }
            AMapLocation location = AMapLocationSetting.read();
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                lastKnown = location;
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    /** The last position found, or null before the first. */
    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
