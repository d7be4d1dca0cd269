/*
 * Supplies an immutable, shared empty set of entries through the SetProvider interface.
 */
package app.memory;

import androidx.annotation.NonNull;

import model.Entry;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements SetProvider {
    @Override
    @NonNull
    public Set<Entry> getEmptySet() {
        return Collections.emptySet();
    }
}
