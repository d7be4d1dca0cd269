package app.memory;

import android.app.Activity;

/**
 * Told when an activity is destroyed.
 */
public interface ActivityListener {
    void onActivityDestroyed(Activity activity);
}
