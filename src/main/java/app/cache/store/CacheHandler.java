/*
 * Declares one callback that takes a URL and its headers and returns a boolean.
 */
package app.cache.store;

import java.util.Map;

public interface CacheHandler {
    boolean handleCache(final String url, final Map<String, String> headers);
}
