/*
 * Declares a single accessor that returns a list of string values.
 */
package remote.contract;

import java.util.List;

public interface HeaderSource {
    List<String> getValues();
}
