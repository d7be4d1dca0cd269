package com.evvofen.yumeng.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that counts up from one whole number to another when startAnim is called.
 */
public class NumberAnimTextView extends AppCompatTextView {
    public static final long DURATION = 1000L;

    public long start;
    public long end;
    public ValueAnimator animator;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Both numbers are whole; the final number is shown at once until startAnim runs. */
    public void setNumberString(String from, String to) {
        start = Long.parseLong(from);
        end = Long.parseLong(to);
        setText(to);
    }

    public void startAnim() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setText(String.valueOf((long) (float) (Float) a.getAnimatedValue())));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
