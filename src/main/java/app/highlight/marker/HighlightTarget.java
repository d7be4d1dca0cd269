/*
 * Extends Marker without adding any members.
 */
package app.highlight.marker;

import app.retry.Marker;

public interface HighlightTarget extends Marker {
}
