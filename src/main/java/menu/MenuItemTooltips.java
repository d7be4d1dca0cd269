package menu;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

/**
 * Helpers for wrapping around Menu APIs.
 */
public final class MenuItemTooltips {

    /**
     * Sets the tooltip text through the support menu item interface.
     */
    public static MenuItem setTooltipText(
            final SupportMenuItem menuItem,
            final CharSequence tooltipText) {
        // Returns what the support item returns, so callers can chain further setters on the same
        // item.
        return menuItem.setTooltipText(tooltipText);
    }

    /**
     * Sets the content description through the support menu item interface.
     */
    public static MenuItem setContentDescription(
            final SupportMenuItem menuItem,
            final CharSequence contentDescription) {
        // Same delegation as for tooltips; the returned item allows chaining.
        return menuItem.setContentDescription(contentDescription);
    }
}
