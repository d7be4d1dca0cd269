/*
 * Measures a polyline by adding up the geodesic length of each segment between consecutive points.
 */
package app.location;

import com.amap.api.maps.model.LatLng;

import android.location.Location;

import java.util.List;

public class PathUtil {
    /**
     * Length of the polyline in whole meters.
     */
    public static int calculateDistance(List<LatLng> points) {
        // A null list or fewer than two points has no segment, so the result is 0.
        if (points == null || points.size() < 2) {
            return 0;
        }
        double total = 0;
        // One result array is reused for every segment.
        float[] result = new float[1];
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
            total += result[0];
        }
        // The cast truncates, so a total of 12.9 m gives 12.
        return (int) total;
    }
}
