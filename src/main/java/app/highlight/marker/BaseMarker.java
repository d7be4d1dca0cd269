/*
 * Empty marker interface that declares no members.
 */
package app.highlight.marker;

public interface BaseMarker {
}
