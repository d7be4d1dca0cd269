/*
 * Adapts service lifecycle calls to a ServiceCore created in the constructor. onCreate sets up and
 * starts the core, onBind hands it the intent and exposes its handler to clients through a
 * Messenger, and onDestroy asks that handler to shut down.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.autonavi.aps.amapapi.utils.b;
import com.autonavi.aps.amapapi.utils.i;

public final class ServiceBinder {
    public ServiceCore core = null;
    public Messenger messenger = null;

    public Context context = null;

    public final IBinder onBind(Intent intent) {
        // The intent goes to the core before the Messenger is built, so the handler serves clients
        // with the intent already applied.
        this.core.handleIntent(intent);
        this.core.bindIntent(intent);
        this.messenger = new Messenger(this.core.getHandler());
        return this.messenger.getBinder();
    }

    public final void onDestroy() {
        try {
            if (this.core != null) {
                // Shutdown is posted as message 11 to the core's handler instead of being called
                // directly, so it runs on that handler's thread.
                this.core.getHandler().sendEmptyMessage(11);
            }
        } catch (Throwable e) {
            b.a(e, "ApsServiceCore", "onDestroy");
        }
    }

    public final void onCreate() {
        try {
            ServiceCore.initialize();
            // Version and device info are set before start, so they are in place when the core
            // starts.
            this.core.versionInfo = i.b();
            this.core.deviceInfo = i.a();
            this.core.start();
        } catch (Throwable e) {
            b.a(e, "ApsServiceCore", "onCreate");
        }
    }

    public ServiceBinder(Context context) {
        this.context = context.getApplicationContext();
        this.core = new ServiceCore(this.context);
    }
}
