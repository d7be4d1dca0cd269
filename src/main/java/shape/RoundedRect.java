/*
 * Draws a rounded rectangle over the latest bounds it was given: updateRect copies the bounds into
 * a private RectF, and draw paints them with the fixed corner radii.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.callback.RectCallback;

/** A rounded-rect hole a guide cuts around the view it highlights. */
public class RoundedRect implements RectCallback {
    public final float xRadius;
    public final float yRadius;
    public final float blurRadius;
    /**
     * Own copy, so later changes to the caller's RectF do not move the shape until updateRect runs
     * again.
     */
    private final RectF rect = new RectF();

    public RoundedRect(float xRadius, float yRadius, float blurRadius) {
        this.xRadius = xRadius;
        this.yRadius = yRadius;
        this.blurRadius = blurRadius;
    }

    @Override
    public void updateRect(RectF rect) {
        this.rect.set(rect);
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawRoundRect(rect, xRadius, yRadius, paint);
    }
}
