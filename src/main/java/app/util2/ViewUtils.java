/*
 * Helpers for placing a guide highlight over a target view, plus small view and resource wrappers.
 * positionHighlight takes the target's on-screen rect from getViewRect and shifts it into the
 * coordinate space of the highlight view's parent. To do this it subtracts the parent's screen
 * location and its left and top padding. It then stores the rect on the highlight and passes the
 * callback an expanded copy.
 */
package app.util2;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.widget.highlight.view.LighterView;

import ui.animation.GuideHighlight;
import app.callback.RectCallback;

/** View utilities */
public class ViewUtils {

    /** Positions the target's rect relative to the highlight view's parent and passes it on. */
    public static void positionHighlight(final LighterView highlightView, final GuideHighlight highlight) {
        // Returns without doing anything if the view, the highlight or its target is null.
        if (highlightView != null && highlight != null && highlight.getTarget() != null) {
            // getViewRect never returns null. A target with zero measured width or height gives an
            // empty rect, so nothing is updated.
            RectF rect = getViewRect(highlight.getTarget());
            // Set the highlighted position
            if (rect != null && !rect.isEmpty()) {
                // The parent is cast to View, so it must be one.
                View parent = (View) (highlightView.getParent());
                int[] loca = new int[2];
                parent.getLocationOnScreen(loca);

                // Example: a target at screen (300,500) sized 100x40, with its parent at (0,80)
                // and padding left 16 and top 24, becomes (300,420,400,460) here and
                // (284,396,384,436) after the padding step.
                rect.left -= loca[0];
                rect.right -= loca[0];
                rect.top -= loca[1];
                rect.bottom -= loca[1];

                // Minus padding
                rect.left = (rect.left - parent.getPaddingLeft());
                rect.right = (rect.right - parent.getPaddingLeft());
                rect.top = (rect.top - parent.getPaddingTop());
                rect.bottom = rect.bottom - parent.getPaddingTop();

                // Store the rect in the config
                highlight.setRect(rect);

                // getFlags is subtracted from left and added to right, and getScale does the same
                // for top and bottom. With flags 8 and scale 4, (284,396,384,436) becomes
                // (276,392,392,440). The rect stored on the highlight is left unexpanded.
                RectCallback highlightCallback = highlight.getCallback();
                if (highlightCallback != null) {
                    // Pass the rect expanded by the config's offsets to the callback
                    highlightCallback.updateRect(new RectF(rect.left - highlight.getFlags(), rect.top - highlight.getScale(),
                            rect.right + highlight.getFlags(), rect.bottom + highlight.getScale()));
                }
            }
        }
    }

    /**
     * Screen position plus measured size. A null child is logged and gives an all-zero rect.
     */
    public static RectF getViewRect(View child) {
        if (null == child) {
            Log.e("ViewUtils", "Please pass non-null referParent and child.");
            return new RectF();
        }
        RectF rectF = new RectF();
        int[] loc = new int[2];
        child.getLocationOnScreen(loc);
        rectF.left = loc[0];
        rectF.top = loc[1];
        // Uses the measured size, which is zero until the view has been measured.
        rectF.right = rectF.left + child.getMeasuredWidth();
        rectF.bottom = rectF.top + child.getMeasuredHeight();
        return rectF;
    }

    /**
     * A null view counts as not attached.
     */
    public static boolean isViewAttached(View view) {
        if (null == view) {
            return false;
        }
        return view.isAttachedToWindow();
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /** The drawable resource resId in the view's context. */
    public static Drawable getDrawable(View view, int resId) {
        return ContextCompat.getDrawable(view.getContext(), resId);
    }

    /** The colour resource resId in the view's context. */
    public static int getColor(View view, int resId) {
        return ContextCompat.getColor(view.getContext(), resId);
    }
}
