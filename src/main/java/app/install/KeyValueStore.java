package app.install;

/**
 * A string key/value store. The first argument of put, and the only argument of get, is the key.
 */
public interface KeyValueStore
{
    void put(final String p0, final String p1);

    String get(final String p0);
}
