/*
 * Reads display metrics from the application instance's resources to convert dp and sp to pixels
 * and to report screen size.
 */
package app.util;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.App;

public class DisplayUtils {

    public static float getDensity() {
        return App.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 18 dp at density
        // 2.75 gives 49.5 + 0.5 = 50 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        // scaledDensity includes the font scale, so sp values grow when the text size setting is
        // larger.
        final float fontScale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenHeight() {
        return App.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Starts as two null slots; volatile covers only the array reference, not writes to its
     * elements.
     */
    @NonNull
    public static volatile Point[] cachedScreenSizes = new Point[2];

}
