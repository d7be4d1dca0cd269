package filter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Drops a throwable whose type and stack were already reported in this process.
 */
public class EnsureFilter {
    public static final Set<Integer> seen = new HashSet<>();

    public static synchronized boolean filter(Throwable t) {
        if (t == null) {
            return true;
        }
        int key = t.getClass().getName().hashCode() * 31 + Arrays.hashCode(t.getStackTrace());
        return !seen.add(key);
    }
}
