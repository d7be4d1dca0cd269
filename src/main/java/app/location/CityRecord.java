package app.location;

import java.nio.charset.Charset;

/**
 * A city record: its id and its administrative level (higher is more specific).
 */
public class CityRecord {
    public String id;
    public int level;

    public CityRecord(String id, int level) {
        this.id = id;
        this.level = level;
    }

    /**
     * A 64-bit FNV-1a hash of the device model name, 0 for null.
     */
    public static long encodeModel(String model) {
        if (model == null) {
            return 0L;
        }
        long hash = 0xcbf29ce484222325L;
        for (byte b : model.getBytes(Charset.forName("UTF-8"))) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
