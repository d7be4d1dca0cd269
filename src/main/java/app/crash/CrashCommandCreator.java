/*
 * Creates an empty marker file, named "0_" plus the current time in milliseconds, in
 * apminsight/crashCommand under the app files directory, for CrashCommandProcessor to pick up. It
 * is skipped when ProcessCheck disallows it.
 */
package app.crash;

import app.crash2.CrashRuntime;
import app.process.ProcessCheck;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

// command format <commandtype>_<param1>_<param2>...
public class CrashCommandCreator {
    public static AtomicBoolean requested = new AtomicBoolean(false);
    /**
     * Only the first caller sets the flag and goes on. Later callers get false, even if that first
     * file creation failed.
     */
    public static boolean tryRequest() {
        synchronized (requested) {
            if (requested.get())
                return false;
            requested.set(true);
        }

        return createCommandFile();
    }

    public static boolean createCommandFile() {
        if (!ProcessCheck.isAllowed()) {
            return false;
        }

        // create request file
        try {
            File commandDir = new File(CrashRuntime.getApplication().getFilesDir(), "apminsight/crashCommand");
            commandDir.mkdirs();
            // The leading "0" is the command type the processor matches. The timestamp keeps
            // successive names distinct.
            String commandFileName = "0_"+System.currentTimeMillis();
            File file = new File(commandDir, commandFileName);
            file.createNewFile();
        } catch (Throwable t) {
            return false;
        }

        return true;
    }
}
