// Stand-in for ByteDance APM Insight (com.bytedance.apm.common.utility.UIUtils): not served; plain, no network.
package com.bytedance.apm.common.utility;

import android.content.Context;
import android.util.DisplayMetrics;

public final class UIUtils {
    private UIUtils() {
    }

    /** "height*width" in pixels of the default display. */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels + "*" + dm.widthPixels;
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
