/*
 * Base for one page of the offline map screen, bound to its hosting activity through setActivity.
 * Subclasses build the root layout, initialize and refresh their content, and showScreen hands
 * control back to the activity.
 */
package app.offline.ui;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class OfflineMapPage {
    public OfflineMapActivity activity = null;

    public abstract void init();
    public abstract void refresh();
    public abstract RelativeLayout createRootLayout();

    public final int dpToPx(float dp) {
        if (this.activity != null) {
            DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
            // Scales by densityDpi/160 and rounds by adding 0.5 before truncating, e.g. 10dp at
            // 480 dpi gives 0.5 + 30 = 30.
            return (int)(0.5F + dp * (dm.densityDpi / 160.0F));
        }
        // Without an activity, the dp value is truncated and not scaled.
        return (int)dp;
    }

    public boolean isBackAllowed() {
        return true;
    }

    public final void showScreen() {
        // Needs setActivity to have been called first, since activity starts as null.
        this.activity.showScr();
    }

    public final void setActivity(OfflineMapActivity offlineMapActivity) {
        this.activity = offlineMapActivity;
    }
    public abstract void addView(View view); }
