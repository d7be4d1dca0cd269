package app.location;

import android.location.Location;

/**
 * A location fix of one module (e.g. "gps"): position, when it was taken and its quality values.
 */
public abstract class ModuleBase {
    public final String name;
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;
    public int satellites;
    public String provider;
    public long timestamp;
    public long elapsed;

    public ModuleBase(String name) {
        this.name = name;
    }

    /**
     * Distance in meters between the two fixes.
     */
    public float distanceTo(ModuleBase other) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result);
        return result[0];
    }
}
