/*
 * Listens for both activity and component callbacks on API 26 and above but ignores every event; a
 * low-memory warning is forwarded to onTrimMemory at the UI-hidden level, which also does nothing.
 */
package app.memory;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class MemoryTrimCallback implements ActivityListener, ComponentCallbacks2 {
    @Override
    public void onActivityDestroyed(Activity activity) {
        // nothing to do
    }

    @Override
    public void onTrimMemory(int level) {
        // nothing to do
    }

    @Override
    public void onLowMemory() {
        // Routes low memory into the trim path, so any handling added to onTrimMemory covers both
        // events.
        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // nothing to do
    }
}
