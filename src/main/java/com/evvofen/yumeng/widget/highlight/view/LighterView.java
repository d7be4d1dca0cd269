/*
 * Draws a full-screen tinted layer and uses each GuideHighlight's shape to cut a clear hole in it.
 * It also places the highlight's tip view beside its rect as a child. addHighlight positions and
 * adds the tip, and onDraw redraws the mask with every hole stored so far.
 */
package com.evvofen.yumeng.widget.highlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ui.animation.GuideHighlight;

/**
 * Full-screen overlay of a guide: a tinted layer with holes over the highlighted views and each
 * highlight's tip next to its hole.
 */
public class LighterView extends FrameLayout {
    /**
     * Highlights in the order they were added. Each one's hole is cleared on every draw.
     */
    private final List<GuideHighlight> configs = new ArrayList<>();
    /**
     * CLEAR mode erases whatever this paint covers, which turns each shape into a transparent hole
     * in the mask.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maskColor;

    public LighterView(Context context) {
        super(context);
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    /** Shows a highlight whose rect is set (ViewUtils.positionHighlight). */
    public void addHighlight(GuideHighlight config) {
        // Only highlights that already have a rect are kept, and the others are ignored without
        // any error.
        if (config.rect == null) {
            return;
        }
        configs.add(config);
        View tip = config.tipView;
        if (tip != null) {
            // The tip is measured against the overlay's current size so it can be placed by its
            // width or height before layout.
            tip.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            float x;
            float y;
            // LEFT puts the tip's right edge at the rect's left and TOP puts its bottom at the
            // rect's top. RIGHT starts it at the rect's right edge, and any other value puts it
            // under the rect. Each case aligns the tip with the rect's left or top.
            switch (config.position) {
                case GuideHighlight.LEFT:
                    x = config.rect.left - tip.getMeasuredWidth();
                    y = config.rect.top;
                    break;
                case GuideHighlight.TOP:
                    x = config.rect.left;
                    y = config.rect.top - tip.getMeasuredHeight();
                    break;
                case GuideHighlight.RIGHT:
                    x = config.rect.right;
                    y = config.rect.top;
                    break;
                default:
                    x = config.rect.left;
                    y = config.rect.bottom;
                    break;
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Shifts the computed point by bounds.left minus bounds.right. For example, x 100 with
            // bounds left 10 and right 0 gives a margin of 110.
            params.leftMargin = Math.round(x + config.bounds.left - config.bounds.right);
            params.topMargin = Math.round(y + config.bounds.top - config.bounds.bottom);
            addView(tip, params);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask and its holes are drawn into an offscreen layer, so CLEAR erases only the tint
        // and not the window content under the overlay. restoreToCount then composites the layer.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColor);
        for (GuideHighlight config : configs) {
            config.shape.draw(canvas, clearPaint);
        }
        canvas.restoreToCount(save);
    }
}
