/*
 * Refreshes a target GpsInfo from a source: motion and quality readings are copied across, but
 * both time fields take now and elapsed comes from the caller.
 */
package app.location;

public final class StateCopier {
    public static void copyState(GpsInfo target, GpsInfo source, long now, long elapsed) {
        target.time = now;
        target.timestamp = now;
        target.elapsed = elapsed;
        target.satellites = source.satellites;
        target.speed = source.speed;
        target.bearing = source.bearing;
        target.altitude = source.altitude;
        target.accuracy = source.accuracy;
        target.provider = source.provider;
    }
}
