package app.location;

/**
 * An item with an id and the time it was made.
 */
public interface BaseInfo {
    String getId();

    long getTime();
}
