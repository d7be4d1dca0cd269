package app.location;

/**
 * One typed block of bytes to encode into a tile payload.
 */
public interface DataItem {
    int getType();

    byte[] getBytes();
}
