package app.location;

/**
 * The rough box around mainland China in which coordinates are converted.
 */
public class ChinaBoundary {
    public static boolean contains(double latitude, double longitude) {
        return latitude >= 0.8293 && latitude <= 55.8271 && longitude >= 72.004 && longitude <= 137.8347;
    }
}
