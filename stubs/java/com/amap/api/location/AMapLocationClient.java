// Stand-in for the AMap SDK (com.amap.api.location.AMapLocationClient): not served (location device). Started, it keeps
// locating, as AMap's client does with its default option, at once and then every 2 seconds until stopLocation:
// each fix answers on the main thread with the position the setting gives (see AMapLocationSetting) or with AMap's
// failure code when it gives none, or with AMap's no-permission code while the app holds no location permission.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** AMapLocationClientOption's default interval (the app sets no option). */
    private static final long INTERVAL_MS = 2000;
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;
    private AMapLocation lastKnown;
    private final Context context;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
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
        MAIN.removeCallbacks(locate);
        MAIN.post(locate);
    }

    private void locate() {
        AMapLocation location;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location = new AMapLocation("lbs");
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("no location permission");
        } else {
            location = AMapLocationSetting.read();
        }
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastKnown = location;
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (started) {
            MAIN.postDelayed(locate, INTERVAL_MS);
        }
    }

    public void stopLocation() {
        started = false;
        MAIN.removeCallbacks(locate);
    }

    /** The last position found, or null before the first. */
    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
