/*
 * Clips a RelativeLayout's children to a rounded rectangle. The four corner radii are read once
 * from the RoundRectLayout styled attributes in the constructor, and a nonzero uniform radius
 * replaces all four. On every dispatchDraw the clip path is rebuilt from the measured size and
 * current radii, and then the children draw inside it. The layout's own background is drawn before
 * dispatchDraw, so only the children are clipped.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evvofen.yumeng.R;

public class RoundRelativeLayout extends RelativeLayout {

    /**
     * Reused across frames and reset before each rebuild.
     */
    public Path clipPath = new Path();
    public float topLeftRadius = 0f;
    public float topRightRadius = 0f;
    public float bottomLeftRadius = 0f;
    public float bottomRightRadius = 0f;
    public float cornerRadius = 0f;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RoundRectLayout);
        // Attribute indices as used here: 4 is the uniform radius, 1 top-left, 3 top-right, 2
        // bottom-right and 0 bottom-left. Each one falls back to the field's current value of 0.
        cornerRadius = attributes.getDimension(4,cornerRadius);
        topLeftRadius = attributes.getDimension(1,topLeftRadius);
        topRightRadius = attributes.getDimension(3,topRightRadius);
        bottomRightRadius = attributes.getDimension(2,bottomRightRadius);
        bottomLeftRadius = attributes.getDimension(0,bottomLeftRadius);

        // 统一圆角优先于单独设置的圆角
        if (cornerRadius != 0){
            topLeftRadius = cornerRadius;
            topRightRadius = cornerRadius;
            bottomRightRadius = cornerRadius;
            bottomLeftRadius = cornerRadius;
        }


        attributes.recycle();

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
      // addRoundRect takes x/y radius pairs clockwise from top-left; equal x and y values make
      // circular corners.
      float [] corners = {
              //左上
              topLeftRadius,topLeftRadius,
              //右上
              topRightRadius,topRightRadius,
              //右下
              bottomRightRadius,bottomRightRadius,
              //左下
              bottomLeftRadius,bottomLeftRadius
      };


        clipPath.reset();
        // The clip uses the measured size, so it follows the most recent measure pass.
        clipPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), corners, Path.Direction.CW);// 设置为所有圆角

        // The filter adds anti-aliasing and bitmap filtering to paints drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));// 设置抗锯齿
        canvas.clipPath(clipPath);// 裁剪路径
        super.dispatchDraw(canvas);
    }

    /**
     * Returning false shows children's pressed state at once, with no tap delay, since this layout
     * does not scroll.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
