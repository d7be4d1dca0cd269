/*
 * Adds a shared blur mask over the host activity's decor view to MainDialog. The constructor
 * reuses or adds the mask, onCreate() calls captureBlur(), attaching fades it in only after
 * setPendingShow(true), and detaching always fades it out.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.widget.MainDialog;

public class OverlayDialog extends MainDialog {

    public BlurImageView mask;
    public boolean pendingShow;

    public OverlayDialog(@NonNull Activity activity) {
        super(activity);
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        // Stops at the first BlurImageView found, so dialogs on one activity share a single mask;
        // a new one is added only when none exists, fully transparent and sized MATCH_PARENT (-1)
        // both ways.
        for (int i = 0; mask == null && i < window.getChildCount(); i++)
            if (window.getChildAt(i) instanceof BlurImageView)
                mask = (BlurImageView) window.getChildAt(i);
        if (mask == null) {
            mask = new BlurImageView(activity);
            mask.setAlpha(0f);
            window.addView(mask,
                    new ViewGroup.LayoutParams(-1, -1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mask != null)
            mask.captureBlur();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mask != null && pendingShow)
            mask.fadeIn();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mask != null)
            mask.fadeOut();
    }

    public void setPendingShow(boolean pendingShow) {
        this.pendingShow = pendingShow;
    }
}
