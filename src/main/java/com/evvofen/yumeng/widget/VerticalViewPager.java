/*
 * Makes a ViewPager page vertically. The page transformer undoes the horizontal slide and moves
 * each page vertically instead. Touch coordinates are swapped between the axes before the base
 * class sees them, so its horizontal drag logic responds to vertical swipes.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: the pages are laid over each other and moved vertically,
 * and touch events have their axes swapped so a vertical swipe turns the page.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages outside the -1..1 range are hidden by the transformer.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * At position 0.5 the pager has shifted the page half a width to the right, so translationX of
     * -0.5 x width cancels that, and translationY moves it half a height down.
     */
    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            if (position < -1 || position > 1) {
                view.setAlpha(0);
                return;
            }
            view.setAlpha(1);
            view.setTranslationX(view.getWidth() * -position);
            view.setTranslationY(position * view.getHeight());
        }
    }

    /**
     * Changes the event in place and rescales the coordinates so each axis maps across the view's
     * full size. In a 1080x1920 view, a touch at (0, 1920) becomes (1080, 0).
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // Applying the swap a second time puts the original coordinates back, so children that
        // receive the event when it is not intercepted see real positions.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
