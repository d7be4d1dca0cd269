/*
 * Declares a lookup of a string by key and separator that may return null.
 */
package app.crash2;

import androidx.annotation.Nullable;

public interface StringResolver {
    @Nullable String resolve(String key, String separator);
}
