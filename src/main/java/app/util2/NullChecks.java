/*
 * Null check that returns its argument, so it can be used inline.
 */
package app.util2;

import java.util.Objects;

public final class NullChecks {

    public static <T> T requireNonNull(T object, String message) {
        Objects.requireNonNull(object, message);
        return object;
    }
}
