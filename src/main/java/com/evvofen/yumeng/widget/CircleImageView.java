package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvofen.yumeng.R;

/**
 * Draws an image clipped to a circle or a rounded rectangle, with an optional border.
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Only center crop is supported.
     */
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Color drawables have no intrinsic size, so they are rasterized to a 1x1 bitmap that the
     * shader stretches.
     */
    private static final int COLORDRAWABLE_DIMENSION = 1;

    /**
     * Extra data attached to the view.
     */
    public Bundle data;

    /**
     * Clip bitmap to fill view. (centerCrop)
     */
    public final RectF imageRect = new RectF();
    public final RectF viewRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();

    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();

    public float innerRadius;
    public float outerRadius;
    public int cornerRadius;
    public int borderColor = Color.WHITE;
    public int borderWidth = 0;
    public int bitmapHeight;
    public int bitmapWidth;
    public BitmapShader shader;
    public Bitmap bitmap;
    
    /*
     * The shape type.
     * 0 : CIRCLE
     * other : RoundRect
     */
    public int shapeType;

    /** adds support for lazy setup */
    public boolean initialized;
    public boolean pendingUpdate;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The overridden setScaleType never forwards to super, so CENTER_CROP is applied through
        // super directly.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // Attributes are read by position in R.styleable.CircleImageView: 0 border color, 1 border
        // width, 2 corner radius, 3 shape type. Reordering the styleable changes what these read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView,
            defStyle, 0);

        // shape type
        shapeType = attributes.getInt(3, 0);

        // corner radius
        cornerRadius = attributes.getDimensionPixelSize(
            2,
            0
        );
        // border width
        borderWidth = attributes.getDimensionPixelSize(
            1,
            0
        );

        // border color
        borderColor = attributes.getColor(0, Color.WHITE);

        attributes.recycle();

        // Only now are borderWidth and the paints ready, so an update requested during the super
        // constructor is replayed here.
        initialized = true;

        /** preform lazy actions */
        if (pendingUpdate) {
            updateBitmapShader();
            pendingUpdate = false;
        }
    }

    /**
     * Creates a Bitmap from the given Drawable.
     *
     * @param drawable the Drawable to create Bitmap from.
     * @return a Bitmap holding data of given Drawable.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // The drawable's own bitmap is used, with no new bitmap drawn.
        if (drawable instanceof BitmapDrawable) {
            // simple optimization, if drawable is already a BitmapDrawable, don't create & draw.
            return ((BitmapDrawable)drawable).getBitmap();
        }

        // Other drawables are drawn at their intrinsic size. Running out of memory gives null,
        // which clears the shader.
        try {
            final Bitmap bitmap = drawable instanceof ColorDrawable
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ?
                Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION,
                    BITMAP_CONFIG) :
                Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    BITMAP_CONFIG);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        /** nothing to draw without a drawable */
        final Drawable drawable = getDrawable();
        if (drawable == null || shader == null) {
            return;
        }

        /** shape */
        if (shapeType == 0) {
            /** A circle */
            canvas.drawCircle(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2, outerRadius, imagePaint);
            // The border stroke is centered on innerRadius. For a 100x100 view with border 4:
            // outerRadius 46, innerRadius 48, so the stroke covers 46 to 50 and meets the image
            // edge. Non-zero shapes draw no border.
            if (borderWidth > 0) {
                canvas.drawCircle(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2, innerRadius, borderPaint);
            }

        } else {
            /** RoundRect */
            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(
                rectF,
                cornerRadius,
                cornerRadius,
                imagePaint
            );
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radii and the shader matrix depend on the view size, so every resize rebuilds them.
        updateBitmapShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Color changes only the paint; border width changes geometry and rebuilds the shader.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateBitmapShader();
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Anything but CENTER_CROP throws; CENTER_CROP itself is accepted and does nothing here.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each image setter lets super store the drawable first, then rebuilds the bitmap and
        // shader from it.
        bitmap = bm;
        updateBitmapShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateBitmapShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateBitmapShader();
    }

    /**
     * In order to maximize Bitmap quality we won't create a temporary Bitmap for proper scaling,
     * we will simply apply Matrix to the shader and apply desired offsets to be sure that Bitmap
     * fits into the bounds.
     */
    public final void updateShaderMatrix() {
        /** Reset */
        shaderMatrix.set(null);

        // Center crop: scale so the bitmap covers imageRect, then center the overflow. For a
        // 200x100 bitmap in a 92x92 rect, scale is 0.92 and dx is -46, rounded to an int before
        // the border offset is added. Expects shader to be already created.
        float dx = 0;
        float dy = 0;
        float scale;
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * Update shader matrix and bounds.
     */
    public final void updateBitmapShader() {
        // Before the constructor finishes, only record the request. Without a bitmap, the shader
        // is cleared and nothing is drawn.
        if (!initialized) { pendingUpdate = true; return; }
        if (bitmap == null) {
            shader = null;
            imagePaint.setShader(null);
            invalidate();
            return;
        }

        /** apply bitmap as shader */
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        /** init paint background */
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        /** paint border */
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        /** bitmap size */
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        /** view bounds */
        viewRect.set(0f, 0f, getWidth(), getHeight());

        /** inner radius */
        innerRadius = Math.min(
            (viewRect.height() - borderWidth) / 2.0f,
            (viewRect.width() -  borderWidth) / 2.0f
        );

        /** outer radius */
        imageRect.set(
            (float)borderWidth,
            (float)borderWidth,
            viewRect.width() -  borderWidth,
            viewRect.height() - borderWidth
        );
        // The image is inset by the full border width on each side, while innerRadius is inset by
        // half of it, because a stroke is drawn centered on its path.
        outerRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        /** set size */
        updateShaderMatrix();

        /** request layout */
        requestLayout();
    }

    public Bundle getData() {
        // Never returns null; an empty Bundle is created on first use, including after
        // setData(null).
        if (data == null) data = new Bundle();
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }
}
