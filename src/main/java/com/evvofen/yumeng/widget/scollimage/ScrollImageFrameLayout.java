/*
 * Draws one bitmap, tiled along a single axis, across the view at a movable offset. When the view
 * is sized, it copies, scales and stores the bitmap from a BitmapDrawable source; setSrcBitmap can
 * replace it. Scaling fits the view's width for vertical scrolling or its height for horizontal,
 * and copyCount holds how many extra tiles fill the view. While scrolling is true, every onDraw
 * posts scrollRunnable after 5 ms. startScroll and stopScroll toggle that flag and the pending
 * post.
 */
package com.evvofen.yumeng.widget.scollimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

/**
 * Description : 循环滚动显示图片的 FrameLayout
 */
public class ScrollImageFrameLayout extends FrameLayout {

    public Paint paint;
    public Matrix matrix;
    // 绘制在图片之上的颜色
    public @ColorInt int bgColor;
    public Bitmap bitmap;
    public boolean scrolling;
    // 拷贝个数
    public int copyCount;
    // 滚动偏移量
    public float offset;
    // 滚动的方向，0 为竖直
    public int orientation;
    public Drawable drawable;

    protected ScrollImageFrameLayout() {
        super(null);
    }

    // 图片缩放
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int width, height;
        if (isVertical()) {
            width = getMeasuredWidth();
            height = originalHeight * width / originalWidth;
        } else {
            height = getMeasuredHeight();
            width = originalWidth * height / originalHeight;
        }
        if ((width < 1) || (height < 1)) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Length of one tile along the scroll axis.
        float length = isVertical() ? bitmap.getHeight() : bitmap.getWidth();
        // The first tile is skipped only when offset is exactly minus its length, meaning it has
        // moved just out of view.
        if (offset + length != 0) {
            matrix.reset();
            if (isVertical()) {
                matrix.postTranslate(0, offset);
            } else {
                matrix.postTranslate(offset, 0);
            }
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        // When the first tile ends before the view's far edge, copyCount more tiles are drawn end
        // to end. With height 1920, length 960 and offset -200, the first ends at 760, so copies
        // start at 760, 1720 and so on.
        if (offset + length < (isVertical() ? getMeasuredHeight() : getMeasuredWidth())) {
            for (int i = 0; i < copyCount; i++) {
                matrix.reset();
                if (isVertical()) {
                    matrix.postTranslate(0, offset + (i + 1) * bitmap.getHeight());
                } else {
                    matrix.postTranslate(offset + (i + 1) * bitmap.getWidth(), 0);
                }
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
        // The colour fills the whole canvas on top of the tiles; a value of 0 skips it.
        if (bgColor != 0) {
            canvas.drawColor(bgColor);
        }
        // Each frame schedules the next tick, which keeps the loop running while scrolling is on
        // and the view has a handler.
        if (scrolling && getHandler() != null) {
            getHandler().postDelayed(scrollRunnable, 5);
        }
    }

    public Runnable scrollRunnable;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if ((drawable == null) || !(drawable instanceof BitmapDrawable)) {
            return;
        }
        if (getVisibility() == View.GONE) {
            return;
        }
        // Runs only while no bitmap is set, so later size changes do not rescale an existing
        // bitmap.
        if ((w != 0) && (h != 0) && (bitmap == null)) {
            // RGB_565 stores 2 bytes per pixel with no alpha channel. The copy is mutable.
            Bitmap sourceBitmap = ((BitmapDrawable) drawable).getBitmap()
                    .copy(Bitmap.Config.RGB_565, true);
            Bitmap scaledBitmap = scaleBitmap(sourceBitmap);
            if (scaledBitmap != null) {
                bitmap = scaledBitmap;
            } else {
                // Falls back to the unscaled copy when scaleBitmap returns null.
                bitmap = sourceBitmap;
            }
            // Whole tiles that fit, plus one. With a view height of 1920 and a tile of 960, this
            // gives 3.
            copyCount = (isVertical() ? getMeasuredHeight() / bitmap.getHeight()
                    : getMeasuredWidth() / bitmap.getWidth()) + 1;
            if (!sourceBitmap.isRecycled()) {
                sourceBitmap.isRecycled();
                System.gc();
            }
        }
    }

    /**
     * Null or unscalable input leaves the current bitmap in place. Scrolling is stopped during the
     * swap and restarted afterwards only if it was running.
     */
    public void setSrcBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Bitmap scaledBitmap = scaleBitmap(bitmap);
        if (scaledBitmap == null) {
            return;
        }
        this.bitmap = scaledBitmap;
        boolean needRestart = scrolling;
        if (scrolling) {
            stopScroll();
        }
        copyCount = (isVertical() ? getMeasuredHeight() / this.bitmap.getHeight()
                : getMeasuredWidth() / this.bitmap.getWidth()) + 1;
        if (!bitmap.isRecycled()) {
            bitmap.isRecycled();
            System.gc();
        }

        if (!bitmap.isRecycled()) {
            bitmap.isRecycled();
            System.gc();
        }
        if (needRestart) {
            startScroll();
        }
    }

    /**
     * not thread safe
     */
    public void startScroll() {
        // Prevents a second scrollRunnable from being posted while one loop is already running.
        if (scrolling) {
            return;
        }
        scrolling = true;
        // Without a handler, only the flag is set. The loop then starts from onDraw once the view
        // can post.
        if (getHandler() != null) {
            getHandler().postDelayed(scrollRunnable, 5);
        }
    }

    /**
     * not thread safe
     */
    public void stopScroll() {
        if (!scrolling) {
            return;
        }
        scrolling = false;
        if (getHandler() != null) {
            // Cancels the pending tick, and onDraw stops reposting because scrolling is now false.
            getHandler().removeCallbacks(scrollRunnable);
        }
    }

    /**
     * Orientation 0 means vertical; any other value is treated as horizontal.
     */
    public final boolean isVertical() {
        return orientation == 0;
    }
}
