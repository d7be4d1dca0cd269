// Stand-in for the AMap SDK (search part): the search server is not here. Its answers come from the same setting as the
// location device: System properties amap.latitude, amap.longitude, amap.city and amap.address describe the one
// known place; queries are answered from it and from what the caller gives. Without it, searches report
// AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION.
package com.amap.api.services.core;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

public final class SearchServerSetting {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final LatLonPoint point;
    public final String city;
    public final String address;

    private SearchServerSetting(LatLonPoint point, String city, String address) {
        this.point = point;
        this.city = city == null ? "" : city;
        this.address = address == null ? "" : address;
    }

    /** The known place, or null when the setting gives none. */
    public static SearchServerSetting read() {
        String lat = System.getProperty("amap.latitude");
        String lng = System.getProperty("amap.longitude");
        if (lat == null || lng == null) {
            return null;
        }
        try {
            return new SearchServerSetting(new LatLonPoint(Double.parseDouble(lat.trim()),
                    Double.parseDouble(lng.trim())), System.getProperty("amap.city"), System.getProperty("amap.address"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Distance in meters from the known place to the point. */
    public float distanceTo(LatLonPoint other) {
        float[] result = new float[1];
        Location.distanceBetween(point.getLatitude(), point.getLongitude(), other.getLatitude(), other.getLongitude(),
                result);
        return result[0];
    }

    /** Runs the answer on the main thread, as the search callbacks come. */
    public static void answer(Runnable answer) {
        MAIN.post(answer);
    }
}
