/*
 * Recycles a bitmap only when it is non-null and not already recycled.
 */
package app.location;

import android.graphics.Bitmap;

public class BitmapHelper {
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
