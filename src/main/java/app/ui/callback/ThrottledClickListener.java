/*
 * All instances share one static click timestamp with a 200 ms window. lastClickTime changes only
 * when a click comes more than 200 ms after it.
 */
package app.ui.callback;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 200L;
    public static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();

        if ((currentTimeMillis - lastClickTime) > MIN_CLICK_INTERVAL) {
            lastClickTime = currentTimeMillis;
        } else {
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View view);
}
