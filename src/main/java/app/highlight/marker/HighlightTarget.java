package app.highlight.marker;

import app.base.Marker;

/**
 * Declares no members; it only adds a type over Marker.
 */
public interface HighlightTarget extends Marker {
}
