/*
 * Draws an image view whose four corners are cut to independent radii. draw first renders the
 * normal content into an offscreen ARGB_8888 bitmap. Each corner method then paints the region
 * outside a quarter circle with a DST_OUT paint, which erases those pixels to transparent. The
 * result is copied onto the real canvas. Radii start at 0, giving an empty corner path that erases
 * nothing, and are changed through chainable setters that invalidate the view so it redraws.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundAngleImageView extends AppCompatImageView {
    /**
     * Radii in pixels, each used only by its own corner method.
     */
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    /**
     * With DST_OUT only the paint's alpha matters: opaque white clears destination pixels fully,
     * and anti-aliasing softens the arc edge.
     */
    public Paint cornerPaint;
    public Paint bitmapPaint;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    public final void init() {
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // The copy paint has no xfermode, so the bitmap is drawn with normal source-over blending.
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // A bitmap can't be created with a zero size, so an unlaid-out view falls back to plain
        // drawing.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }

        // Erasing happens in a separate bitmap so the cleared corners become transparent and let
        // the parent show through, instead of acting on the real canvas.
        Bitmap paintBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas paintCanvas = new Canvas(paintBitmap);

        super.draw(paintCanvas); // 将原绘制内容绘制在paintBitmap上
        drawTopLeftCorner(paintCanvas); // 在paintBitmap上绘制左上角
        drawBottomLeftCorner(paintCanvas);
        drawTopRightCorner(paintCanvas);
        drawBottomRightCorner(paintCanvas);
        canvas.drawBitmap(paintBitmap, 0, 0, bitmapPaint); // 将paintBitmap绘制在canvas上
        // A new bitmap is made every frame, so it is recycled right after use to free its pixel
        // memory.
        paintBitmap.recycle();
    }

    /**
     * 绘制左上角
     * @param canvas
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        // Example with r = 20: the path runs from (0,20) to (0,0) to (20,0), then along the arc of
        // oval (0,0,40,40) from -90° sweeping -90° back to (0,20), enclosing the area outside the
        // rounded corner.
        Path cornerPath = new Path();

        cornerPath.moveTo(0, topLeftRadius);
        cornerPath.lineTo(0, 0);
        cornerPath.lineTo(topLeftRadius, 0);
        cornerPath.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);
    }

    /**
     * 绘制左下角
     * @param canvas
     */
    public final void drawBottomLeftCorner(Canvas canvas) {
        Path cornerPath = new Path();


        // The arc starts at 90°, the bottom point (r, h), and sweeps +90° to (0, h - r), closing
        // the bottom-left sliver.
        cornerPath.moveTo(0, getHeight() - bottomLeftRadius);
        cornerPath.lineTo(0, getHeight());
        cornerPath.lineTo(bottomLeftRadius, getHeight());
        cornerPath.arcTo(new RectF(0, getHeight() - 2 * bottomLeftRadius, 2 * bottomLeftRadius, getHeight()), 90, 90);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);
    }

    /**
     * 绘制右上角
     * @param canvas
     */
    public final void drawTopRightCorner(Canvas canvas) {
        Path cornerPath = new Path();


        // The arc starts at -90°, the top point (w - r, 0), and sweeps +90° to (w, r).
        cornerPath.moveTo(getWidth(), topRightRadius);
        cornerPath.lineTo(getWidth(), 0);
        cornerPath.lineTo(getWidth() - topRightRadius, 0);
        cornerPath.arcTo(new RectF(getWidth() - 2 * topRightRadius, 0, getWidth(), 2 * topRightRadius), -90, 90);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);

    }

    /**
     * 绘制右下角
     * @param canvas
     */
    public final void drawBottomRightCorner(Canvas canvas) {
        Path cornerPath = new Path();

        // The arc starts at 0°, the point (w, h - r), and sweeps +90° to (w - r, h).
        cornerPath.moveTo(getWidth() - bottomRightRadius, getHeight());
        cornerPath.lineTo(getWidth(), getHeight());
        cornerPath.lineTo(getWidth(), getHeight() - bottomRightRadius);
        cornerPath.arcTo(new RectF(getWidth() - 2 * bottomRightRadius, getHeight() - 2 * bottomRightRadius , getWidth(), getHeight()), 0, 90);
        cornerPath.close();
        canvas.drawPath(cornerPath, cornerPaint);

    }

    /**
     * Each setter returns this so radii can be chained, for example
     * setTopLeftRadius(a).setTopRightRadius(b).
     */
    public RoundAngleImageView setTopLeftRadius(int topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        invalidate();
        return this;
    }

    public RoundAngleImageView setTopRightRadius(int topRightRadius) {
        this.topRightRadius = topRightRadius;
        invalidate();
        return this;
    }

    public RoundAngleImageView setBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        invalidate();
        return this;
    }

    public RoundAngleImageView setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        invalidate();
        return this;
    }

}
