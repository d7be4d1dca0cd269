/*
 * Shows a blurred snapshot of the host Activity's window as this view's background. captureBlur
 * draws the decor view into a bitmap, blurs it and sets it as the background. fadeIn and fadeOut
 * animate alpha over 300 ms and use showCount as a nesting counter. captureBlur works only when no
 * fadeIn is outstanding.
 */
package app.ui;

import app.util.BlurUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class BlurImageView extends AppCompatImageView {

    public BlurImageView(Context context) {
        super(context);
    }

    public int showCount = 0;

    /**
     * The view must be built with an Activity context; any other Context makes the cast below
     * throw ClassCastException.
     */
    public void captureBlur() {
        final Activity activity = (Activity) getContext();
        if (showCount <= 0){
            final View content = activity.getWindow().getDecorView();
            final Bitmap bmp = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
            content.draw(new Canvas(bmp));
            Bitmap bitmap = BlurUtils.blurBitmap(activity, bmp, 10, 0.2f);
            setBackground(new BitmapDrawable(getResources(), bitmap));
            showCount = 0;
        }
    }

    public void fadeIn() {
        // Post-increment: from 0 this fades in and leaves 1; a second call sees 1, skips the
        // animation and leaves 2.
        if (showCount++ <= 0) animate().alpha(1).setDuration(300).start();
    }

    public void fadeOut() {
        // Pre-decrement: from 2 this leaves 1 and the view stays shown; only the call that brings
        // the count to 0 or below fades it out.
        if (--showCount <= 0) animate().alpha(0).setDuration(300).start();
    }
}
