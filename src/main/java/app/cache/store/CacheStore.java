package app.cache.store;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A cache store, is used for caching out resources
 */
public interface CacheStore {
    /**
     * Get an entry from the cache
     */
    Entry get(final String key);

    /**
     * Put an entry in the cache
     */
    void put(final String key, final Entry entry);

    /**
     * Remove an entry from the cache
     */
    void remove(final String key);

    /**
     * Clear all entries from the cache
     */
    void clear();

    /**
     * Represents an entry in the cache
     */
    class Entry implements Serializable {
        public String key;
        public byte[] data;
        /**
         * The shared empty map is immutable, so assign a new map instead of putting into it.
         */
        public Map<String, List<String>> responseHeaders = Collections.EMPTY_MAP;
        public long serverDate;
        public long softExpireTime;
        public long expireTime;

        /**
         * Wall-clock milliseconds, inclusive: expireTime = now + 60000 stays fresh for 60 s.
         * softExpireTime is not consulted.
         */
        public boolean isFresh() {
            return System.currentTimeMillis() <= expireTime;
        }
    }
}
