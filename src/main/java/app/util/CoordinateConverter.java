/*
 * Converts map coordinates to GPS coordinates and measures the distance between two points. Each
 * gcjToWgs method moves the point to an origin at 105°E, 35°N and takes an offset from latOffset
 * or lngOffset. It turns that offset into degrees with the ellipsoid constants a and ee at the
 * input latitude, then subtracts it once. The offset is evaluated at the input point rather than
 * iterated.
 */
package app.util;

import java.util.Locale;

/**
 * From 高德地图 to GPS
 */
public class CoordinateConverter {
    // 高德坐标转GPS坐标，返回纬度
    public static double gcjToWgsLat(double gcjLat, double gcjLng) {
        double x = gcjLng - 105.0;
        double y = gcjLat - 35.0;
        // At 105°E, 35°N both x and y are 0, so latOffset returns -100; the conversion below makes
        // that about -0.0009 degrees, and the result is about 35.0009.
        double dLat = latOffset(x, y);
        double radLat = gcjLat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic is 1 - e²·sin²(lat), and a(1-e²)/magic^1.5 is the meridian radius of curvature;
        // dividing 180·offset by that radius times π gives degrees.
        magic = 1 - ee * magic * magic;
        double sqrtmagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtmagic) * PI);
        double mgLat = gcjLat - dLat;
        return mgLat;
    }

    // 高德坐标转GPS坐标，返回经度
    public static double gcjToWgsLng(double gcjLat, double gcjLng) {
        double x = gcjLng - 105.0;
        double y = gcjLat - 35.0;
        double dLng = lngOffset(x, y);
        double radLat = gcjLat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        // Longitude uses the parallel's radius a/√magic·cos(lat) instead, since a degree of
        // longitude shrinks toward the poles.
        dLng = (dLng * 180.0) / (a / Math.sqrt(magic) * Math.cos(radLat) * PI);
        double mgLng = gcjLng - dLng;
        return mgLng;
    }

    public static Double distanceMeters(double lon1,double lat1,double lon2,double lat2){
        double radLat1 = lat1 * (PI /180);
        double radLat2 = lat2 * (PI /180);
        double b = lon2 * (PI /180) - lon1 * (PI /180);
        // Spherical law of cosines with a radius of 6378.137 km, so s is in kilometres; the
        // arguments come longitude first.
        double s = Math.acos(Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(b));
        s *= 6378.137;// EARTH_RADIUS;
        // Below 1 km the metre value is returned unrounded. Otherwise 1.23456 km becomes "1234.56"
        // and then 1234.56, with Locale.US keeping the dot that Double.valueOf parses.
        if(s<1){
            s = s*1000;
        }else{
            s = Double.valueOf(String.format(Locale.US, "%.2f", s*1000));
        }
        return s;
    }

    private static final double PI         = Math.PI;
    private static final double a          = 6378245.0;                    // 椭球长半轴
    private static final double ee         = 0.00669342162296594323;        // 椭球偏心率的平方

    /**
     * 经度偏移
     */
    public static double lngOffset(double lng, double lat) {
        double P1 = 0.1;
        double P2 = 0.1;
        double P3 = 300.0;
        double P4 = 20.0;
        double P5 = 150.0;
        double P6 = 1.0;
        double P7 = 2.0;
        double lat0 = lat;
        double lng0 = lng;
        // 附加值表达式
        double u = P3 + P6 * lng0 + P7 * lat0 + P1 * lng0 * lng0 + P2 * lng0 * lat0 + P1 * Math.sqrt(Math.abs(lng0));
        double v = (P4 * Math.sin(6.0 * lng0 * PI) + P4 * Math.sin(2.0 * lng0 * PI)) * 2.0 / 3.0;
        u += v;
        v = (P4 * Math.sin(lng0 * PI) + 40.0 * Math.sin(lng0 / 3.0 * PI)) * 2.0 / 3.0;
        u += v;
        v = (P5 * Math.sin(lng0 / 12.0 * PI) + P3 * Math.sin(lng0 / 30.0 * PI)) * 2.0 / 3.0;
        u += v;
        return u;
    }

    /**
     * 纬度偏移
     */
    public static double latOffset(double lng, double lat) {
        double P1 = 0.1;
        double P2 = 0.2;
        double P3 = 320.0;
        double P4 = 20.0;
        double P5 = 160.0;
        double P6 = 2.0;
        double P7 = 3.0;
        double lat0 = lat;
        double lng0 = lng;
        // 附加值表达式
        double u = -100.0 + P6 * lng0 + P7 * lat0 + P2 * lat0 * lat0 + P1 * lng0 * lat0 + P2 * Math.sqrt(Math.abs(lng0));
        double v = (P4 * Math.sin(6.0 * lng0 * PI) + P4 * Math.sin(2.0 * lng0 * PI)) * 2.0 / 3.0;
        u += v;
        v = (P4 * Math.sin(lat0 * PI) + 40.0 * Math.sin(lat0 / 3.0 * PI)) * 2.0 / 3.0;
        u += v;
        v = (P5 * Math.sin(lat0 / 12.0 * PI) + P3 * Math.sin(lat0 * PI / 30.0)) * 2.0 / 3.0;
        u += v;
        return u;
    }
}
