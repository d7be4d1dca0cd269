/*
 * Pager whose swiping can be turned off with setPagerEnabled. While paging is disabled, the
 * short-circuit means the base ViewPager's intercept and touch handling are not called at all, so
 * child views still get the touches. onInterceptTouchEvent records the horizontal travel since the
 * down event in isDragging, and that flag decides interception only when the base call throws
 * IllegalArgumentException. dispatchTouchEvent also swallows ArrayIndexOutOfBoundsException and
 * reports the event as unhandled.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging can be switched off and which swallows touch handling exceptions.
 */
public class PreviewViewPager extends ViewPager {
    /**
     * Scaled touch slop in pixels, taken from ViewConfiguration. Horizontal travel at or above it
     * counts as a drag.
     */
    public int touchSlop;
    public float touchStartX;
    public boolean isDragging;
    public boolean pagingEnabled = true;

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = ev.getX();
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only x is compared. With a slop of 24 and a down at x=100, a move to 130 (30
                    // ≥ 24) is a drag, while a move to 110 (10) is not. The flag is recomputed on
                    // every move, so returning within the slop clears it.
                    isDragging = Math.abs(touchStartX - ev.getX()) >= touchSlop;
                    break;
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    break;
            }
            return this.pagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Reached only when the ViewPager threw. The tracked drag state decides instead, and only
        // while paging is enabled.
        return this.pagingEnabled && isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // When the base handler throws, the event is reported as not consumed.
            return this.pagingEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This also catches exceptions thrown while dispatching to child views, and the event is
        // then reported as unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException ignore) {
        }
        return false;
    }

    public void setPagerEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}
