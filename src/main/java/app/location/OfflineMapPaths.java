/*
 * Tests whether a point lies inside a polygon by ray casting in plain latitude and longitude.
 */
package app.location;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class OfflineMapPaths {
    /**
     * Ray casting: whether the point lies inside the polygon.
     */
    public static boolean isPointInPolygon(LatLng point, List<LatLng> polygon) {
        boolean inside = false;
        // With an empty list the loop never runs, so the result is false.
        int n = polygon.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            // An edge counts only if its ends lie on opposite sides of the point's latitude, which
            // also keeps the division away from zero. Each crossing east of the point flips the
            // result.
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
