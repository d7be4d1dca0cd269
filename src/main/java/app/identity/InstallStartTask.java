/*
 * Runnable that writes the install-started key into the preferences InstallSettings reads. The
 * write uses apply, which is asynchronous, and the static flag is left unchanged.
 */
package app.identity;

import android.content.Context;

public final class InstallStartTask implements Runnable {
    public final Context context;

    public InstallStartTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // records that the install has started
        InstallSettings.prefs.get(context).edit().putBoolean("_install_started_v2", true).apply();
    }
}
