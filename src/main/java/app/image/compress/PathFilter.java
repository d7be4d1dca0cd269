/*
 * Predicate deciding whether a given path string should be accepted.
 */
package app.image.compress;

public interface PathFilter {

    boolean accept(String path);
}
