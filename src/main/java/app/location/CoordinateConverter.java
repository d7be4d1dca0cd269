/*
 * Converts map points between coordinate systems. The entry points shift a point only when
 * ChinaBoundary.contains accepts it or, in convertToGcj, when it lies in taiwanPolygon; other
 * points come back unchanged. bdEncrypt applies a polar offset that iterativeDelta undoes by
 * repeated correction, while wgsToGcj adds an ellipsoid-scaled offset that gcjToWgs reverses in
 * one step. Intermediate DPoint objects come from DPoint.obtain, and several are recycled once
 * their values are copied into a LatLng. convertToGcj, toWgs84IfNeeded and convertIfInChina return
 * their input when they catch a Throwable.
 */
package app.location;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.util.a;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 坐标系转换
 *  - BD-09 (百度坐标系)
 *  - GCJ-02 (高德/腾讯坐标系，火星坐标系)
 *  - WGS-84 (GPS原始坐标系)
 */
public final class CoordinateConverter {
    /**
     * Mutable alias of Math.PI read by the offset and transform formulas; reassigning it changes
     * their results.
     */
    public static double PI = Math.PI;
    public static final double[] taiwanMaxBounds = {25.575374, 120.391111};
    public static final double[] taiwanMinBounds = {21.405235, 121.649046};
    /**
     * Eight vertices tested by isInTaiwan through OfflineMapPaths.isPointInPolygon; the list is
     * mutable and shared by every caller.
     */
    public static final List<LatLng> taiwanPolygon = new ArrayList(Arrays.asList(new LatLng[]{new LatLng(23.379947, 119.757001), new LatLng(24.983296, 120.474496), new LatLng(25.518722, 121.359866), new LatLng(25.41329, 122.443582), new LatLng(24.862708, 122.288354), new LatLng(24.461292, 122.188319), new LatLng(21.584761, 120.968923), new LatLng(21.830837, 120.654445)}));
    /**
     * Passed by toGcjIfNeeded as the skip flag of convertIfInChina.
     */
    public static boolean skipShift = false;
    public static double semiMajorAxis = 6378245.0d;
    public static double eccentricitySq = 0.006693421622965943d;

    /**
     * Offset in the 1e-5-degree units of inverseTransform; rotateY is the same formula with sine
     * and cosine swapped.
     */
    public static double rotateX(double x, double y) {
        return Math.cos(y / 100000.0d) * (x / 18000.0d) + Math.sin(x / 100000.0d) * (y / 9000.0d);
    }

    public static double rotateY(double x, double y) {
        return Math.sin(y / 100000.0d) * (x / 18000.0d) + Math.cos(x / 100000.0d) * (y / 9000.0d);
    }

    /**
     * bdEncrypt adds this to the radius, and adds angleOffset to the atan2 angle, which is in
     * radians.
     */
    public static double radiusOffset(double y) {
        return Math.sin(y * 3000.0d * (PI / 180.0d)) * 2.0E-5d;
    }

    public static double angleOffset(double x) {
        return Math.cos(x * 3000.0d * (PI / 180.0d)) * 3.0E-6d;
    }

    /**
     * 百度坐标系BD09
     */
    public static DPoint bdEncrypt(double x, double y) {
        // Converts (x, y) to polar form, adjusts radius and angle, converts back, adds a fixed
        // offset per axis and rounds both results to 8 decimals.
        DPoint obtain = DPoint.obtain();
        double cos = Math.cos(angleOffset(x) + Math.atan2(y, x));
        double radiusShift = radiusOffset(y);
        double squared = x * x + y * y;
        double bdX = cos * (radiusShift + Math.sqrt(squared)) + 0.0065d;
        double bdY = Math.sin(angleOffset(x) + Math.atan2(y, x)) * (radiusOffset(y) + Math.sqrt(squared)) + 0.006d;
        obtain.x = roundTo8(bdX);
        obtain.y = roundTo8(bdY);
        return obtain;
    }

    public static double roundTo8(double value) {
        // Mode 4 is BigDecimal.ROUND_HALF_UP, so 1.234567891 becomes 1.23456789.
        return new BigDecimal(value).setScale(8, 4).doubleValue();
    }

    public static LatLng convertToGcj(LatLng latLng) {
        if (latLng != null) {
            try {
                // ChinaBoundary is tested first, so a point passing both tests takes this branch;
                // the Taiwan branch also runs gcjToWgs on the inverted point.
                if (ChinaBoundary.contains(latLng.latitude, latLng.longitude)) {
                    DPoint iterativeDelta = iterativeDelta(latLng.longitude, latLng.latitude);
                    LatLng result = new LatLng(iterativeDelta.y, iterativeDelta.x, false);
                    iterativeDelta.recycle();
                    return result;
                } else if (isInTaiwan(latLng.latitude, latLng.longitude)) {
                    DPoint iterativeDelta2 = iterativeDelta(latLng.longitude, latLng.latitude);
                    return gcjToWgs(iterativeDelta2.y, iterativeDelta2.x);
                } else {
                    return latLng;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return latLng;
            }
        }
        return latLng;
    }

    public static LatLng toGcjIfNeeded(Context context, LatLng latLng) {
        // context is only null-checked, and a null context yields null.
        if (context != null) {
            if (ChinaBoundary.contains(latLng.latitude, latLng.longitude)) {
                DPoint convertIfInChina = convertIfInChina(DPoint.obtain(latLng.longitude, latLng.latitude), skipShift);
                LatLng result = new LatLng(convertIfInChina.y, convertIfInChina.x, false);
                convertIfInChina.recycle();
                return result;
            }
            return latLng;
        }
        return null;
    }

    public static LatLng toWgs84IfNeeded(Context context, LatLng latLng) {
        try {
            if (ChinaBoundary.contains(latLng.latitude, latLng.longitude)) {
                // inverseTransform shifts the point and toGcjIfNeeded finishes it, so inside the
                // boundary a null context gives a null result.
                DPoint delta = inverseTransform(latLng.longitude, latLng.latitude);
                LatLng result = toGcjIfNeeded(context, new LatLng(delta.y, delta.x, false));
                delta.recycle();
                return result;
            }
            return latLng;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return latLng;
        }
    }

    public static DPoint inverseTransform(double lng, double lat) {
        // Works in integer 1e-5-degree units wrapped modulo 360 degrees; for example, lng 116.5
        // becomes 11650000. Two passes subtract the rotateX/rotateY offsets, truncating each pass
        // to int, and the second Y pass uses the finished X. A final unit of +1, or -1 when the
        // input is not positive, is added before dividing by 100000.
        double x = (long) (lng * 100000.0d) % 36000000L;
        double y = (long) (lat * 100000.0d) % 36000000L;
        int firstX = (int) (-rotateX(x, y) + x);
        double firstY = (int) (-rotateY(x, y) + y);
        double resultX = (int) (-rotateX(firstX, firstY) + x + (x > 0.0d ? 1 : -1));
        return DPoint.obtain(resultX / 100000.0d, (int) (-rotateY(resultX, firstY) + y + (!(y > 0.0d) ? -1 : 1)) / 100000.0d);
    }

    public static DPoint iterativeDelta(double lng, double lat) {
        // Seeks a point whose bdEncrypt lands on (lng, lat). Each of two rounds feeds the offset,
        // target minus the last estimate, back into iterateDelta.
        double deltaX = 0.006401062d;
        double deltaY = 0.0060424805d;
        DPoint dPoint = null;
        for (int i = 0; i < 2; i++) {
            dPoint = iterateDelta(lng, lat, deltaX, deltaY);
            deltaX = lng - dPoint.x;
            deltaY = lat - dPoint.y;
        }
        return dPoint;
    }

    public static DPoint iterateDelta(double lng, double lat, double deltaX, double deltaY) {
        DPoint obtain = DPoint.obtain();
        DPoint encrypted = bdEncrypt(lng - deltaX, lat - deltaY);
        // Moves the candidate lng - deltaX by the residual lng - encrypted.x. For example, lng
        // 116.0, deltaX 0.0064 and an encrypted x of 116.0001 give 115.9935.
        obtain.x = roundTo8((lng + (lng - deltaX)) - encrypted.x);
        obtain.y = roundTo8((lat + (lat - deltaY)) - encrypted.y);
        return obtain;
    }

    public static LatLng wgsToGcj(double lat, double lng) {
        // Offsets are taken relative to lng 105 and lat 35. They are then turned into degrees
        // using the meridian radius a(1-e²)/(1-e²sin²φ)^1.5 and the parallel radius
        // a·cosφ/sqrt(1-e²sin²φ).
        double transformLat = transformLat(lng - 105.0d, lat - 35.0d);
        double transformLng = transformLng(lng - 105.0d, lat - 35.0d);
        double radLat = (lat / 180.0d) * PI;
        double sin = Math.sin(radLat);
        double magic = 1.0d - (eccentricitySq * sin * sin);
        double sqrt = Math.sqrt(magic);
        double axis = semiMajorAxis;
        double ecc = eccentricitySq;
        return new LatLng(lat + ((transformLat * 180.0d) / (((axis * (1.0d - ecc)) / (magic * sqrt)) * PI)), lng + ((transformLng * 180.0d) / ((axis / sqrt) * Math.cos(radLat) * PI)));
    }

    public static double transformLat(double x, double y) {
        double doubleX = x * 2.0d;
        // A quadratic in the shifted coordinates plus three sine pairs, each pair scaled by 2/3;
        // transformLng has the same shape with its own coefficients.
        return -100.0d + doubleX + y * 3.0d + y * 0.2d * y + 0.1d * x * y + Math.sqrt(Math.abs(x)) * 0.2d
                + (Math.sin(x * 6.0d * PI) * 20.0d + Math.sin(doubleX * PI) * 20.0d) * 2.0d / 3.0d
                + (Math.sin(PI * y) * 20.0d + Math.sin(y / 3.0d * PI) * 40.0d) * 2.0d / 3.0d
                + (Math.sin(y / 12.0d * PI) * 160.0d + Math.sin(y * PI / 30.0d) * 320.0d) * 2.0d / 3.0d;
    }

    public static double transformLng(double x, double y) {
        double tenthX = x * 0.1d;
        return x + 300.0d + y * 2.0d + tenthX * x + tenthX * y + Math.sqrt(Math.abs(x)) * 0.1d
                + (Math.sin(6.0d * x * PI) * 20.0d + Math.sin(x * 2.0d * PI) * 20.0d) * 2.0d / 3.0d
                + (Math.sin(PI * x) * 20.0d + Math.sin(x / 3.0d * PI) * 40.0d) * 2.0d / 3.0d
                + (Math.sin(x / 12.0d * PI) * 150.0d + Math.sin(x / 30.0d * PI) * 300.0d) * 2.0d / 3.0d;
    }

    public static LatLng gcjToWgs(double lat, double lng) {
        // Returns 2p - f(p), treating the forward shift at p as the one to undo; if wgsToGcj moves
        // lat 30.0 to 30.003, the result is 29.997.
        LatLng wgsToGcj = wgsToGcj(lat, lng);
        return new LatLng(((lat * 2.0d) - wgsToGcj.latitude), ((lng * 2.0d) - wgsToGcj.longitude));
    }

    public static boolean isInTaiwan(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        return OfflineMapPaths.isPointInPolygon(latLng, taiwanPolygon);
    }

    public static DPoint convertIfInChina(DPoint dPoint, boolean skip) {
        try {
            // ChinaBoundary.contains takes lat then lng, hence y before x; a Throwable from that
            // test or from a.a returns the input point unchanged.
            if (ChinaBoundary.contains(dPoint.y, dPoint.x)) {
                double[] coordDecrypt = skip ? new double[2] : a.a(dPoint.x, dPoint.y);
                dPoint.recycle();
                return DPoint.obtain(coordDecrypt[0], coordDecrypt[1]);
            }
        } catch (Throwable unused) {
        }
        return dPoint;
    }
}
