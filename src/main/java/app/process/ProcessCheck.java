package app.process;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import app.util.KvStore;

/** Whether this is the app's main process, the only one that may act on crash commands. */
public final class ProcessCheck {

    public static boolean isAllowed() {
        Context context = KvStore.appContext();
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return process == null || process.equals(context.getPackageName());
    }
}
