package app.callback;

import android.graphics.RectF;

/**
 * Told the rect a highlight takes, in the highlight view's parent coordinates.
 */
public interface RectCallback {
    void updateRect(RectF rect);
}
