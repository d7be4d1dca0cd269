package helper;

import android.app.Activity;

/** Whether an activity can still show things. */
public class ActivityHelper {

    /** True for a missing, finishing or destroyed activity. */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
