/*
 * Rejects repeated clicks on the same view id that come within an interval, keeping the last
 * accepted click in shared static fields.
 */
package app.util;

import android.util.Log;

/**
 * 点击频率控制类
 */
public class ClickFilter {

    public static int lastClickViewId = -1;
    public static long lastClickTime;
    public static long intervalMillis = 1000L;

    /**
     * 是否是快速点击
     */
    public static boolean isFastClick() {
        // Id -1 means every caller of this method shares one slot, so any two such calls within
        // intervalMillis count as one fast click.
        return isFastDoubleClick(-1, intervalMillis);

    }

    public static boolean isFastDoubleClick(int viewId, long intervalMillis) {
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClickTime;
        // lastClickTime > 0 makes the first call return false. A rejected click does not update
        // lastClickTime: accepted at 5000 ms, a click at 5600 ms returns true (600 < 1000), and
        // 6100 ms is measured from 5000 and returns false.
        if (lastClickViewId == viewId && lastClickTime > 0 && timeInterval < intervalMillis) {
            Log.d("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }

        lastClickTime = time;
        lastClickViewId = viewId;
        return false;
    }
}
