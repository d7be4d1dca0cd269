/*
 * Planar geometry on map coordinates that decides whether two line segments meet. Latitude serves
 * as x and longitude as y, with no spherical correction. segmentsIntersect combines signed cross
 * products from crossProduct with inclusive box checks from inBoundingBox.
 */
package app.location;

import com.amap.api.maps.model.LatLng;

public final class GeoUtil {

    /**
     * Gives the cross product of p1→p2 and p1→p3; its sign tells which side of line p1-p2 point p3
     * lies on, and zero means collinear. Example: p1=(0,0), p2=(1,0), p3=(0,1) gives (-1)(-1) -
     * 0·0 = 1.
     */
    public static double crossProduct(LatLng p1, LatLng p2, LatLng p3) {
        double x1 = p1.latitude - p2.latitude;
        double y1 = p1.longitude - p2.longitude;
        double x2 = p1.latitude - p3.latitude;
        double y2 = p1.longitude - p3.longitude;

        return x1 * y2 - y1 * x2;
    }

    /**
     * Inclusive axis-aligned box spanned by p1 and p2. When the two coordinates are equal, min and
     * max both take p2's value.
     */
    public static boolean inBoundingBox(LatLng p1, LatLng p2, LatLng p) {
        double xMax, xMin;
        double yMax, yMin;

        if ((p1.longitude - p2.longitude) > 0) {
            xMax = p1.longitude;
        } else {
            xMax = p2.longitude;
        }
        if ((p1.longitude - p2.longitude) < 0) {
            xMin = p1.longitude;
        } else {
            xMin = p2.longitude;
        }
        if ((p1.latitude - p2.latitude) > 0) {
            yMax = p1.latitude;
        } else {
            yMax = p2.latitude;
        }
        if ((p1.latitude - p2.latitude) < 0) {
            yMin = p1.latitude;
        } else {
            yMin = p2.latitude;
        }
        return (xMin <= p.longitude && p.longitude <= xMax) && (yMin <= p.latitude && p.latitude <= yMax);
    }

    public static boolean segmentsIntersect(LatLng p1, LatLng p2, LatLng p3, LatLng p4) {
        double d1 = crossProduct(p3, p4, p1);
        double d2 = crossProduct(p3, p4, p2);
        double d3 = crossProduct(p1, p2, p3);
        double d4 = crossProduct(p1, p2, p4);
        // Strictly opposite signs on both pairs mean each segment straddles the other's line, so
        // they cross at an interior point.
        boolean intersect = ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0))
                && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0));
        if (intersect) {
            return true;
        }

        // A zero product means the endpoint is collinear, so the box test decides whether it
        // actually lies on the other segment. This covers touching and overlapping cases.
        if (d1 == 0 && inBoundingBox(p3, p4, p1)) {
            return true;
        }
        if (d2 == 0 && inBoundingBox(p3, p4, p2)) {
            return true;
        }
        if (d3 == 0 && inBoundingBox(p1, p2, p3)) {
            return true;
        }
        if (d4 == 0 && inBoundingBox(p1, p2, p4)) {
            return true;
        }

        return false;
    }
}
