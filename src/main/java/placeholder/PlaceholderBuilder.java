/*
 * Gathers views to show placeholders on and forwards the restore and clear calls to its own
 * ViewRequestManager. load warns and skips a null holder or a holder with no view, and returns the
 * builder so calls can be chained.
 */
package placeholder;

import android.graphics.Color;

import util.Sink;

public class PlaceholderBuilder {

    public ViewRequestManager viewManager;

    public static final int PLACEHOLDER_COLOR = Color.parseColor("#dddddd");

    public PlaceholderBuilder() {
        viewManager = new ViewRequestManager();
    }

    public PlaceholderBuilder load(ViewDrawableHolder target) {
        if (target == null || target.getView() == null) {
            Sink.warn("If you want to display a placeholder for view, you can't pass a null parameter or view");
        } else {
            viewManager.addRequest(target);
        }
        return this;
    }

    public void restore() {
        viewManager.restoreAll();
    }

    public void clear() {
        // Passing true also empties the requests, so views must be loaded again before another
        // restore.
        viewManager.clearViews(true);
    }

}
