/*
 * Supplies an empty Set of Entry that is declared non-null.
 */
package app.memory;

import androidx.annotation.NonNull;

import java.util.Set;

import model.Entry;

public interface SetProvider {
    @NonNull
    Set<Entry> getEmptySet();
}
