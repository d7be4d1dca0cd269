package app.install;

/**
 * Holds two untyped values, so callers must cast each field back to its real type.
 */
public class IdPair {
    public final Object first;
    public final Object second;

    public IdPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
