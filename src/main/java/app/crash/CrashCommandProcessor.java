/*
 * Scans the command directory, splits each file name on "_", and passes the parts to handleCommand
 * when the first part is "0". Every listed file is then deleted, whether or not it matched.
 */
package app.crash;

import app.crash2.CrashRuntime;
import app.crash2.EnsureHelper;

import java.io.File;

public class CrashCommandProcessor {
    public static void processCommands() {
        File commandDir = new File(CrashRuntime.getAppContext().getFilesDir(), "apminsight/crashCommand");
        if (!commandDir.exists())
            return;

        File[] commands = commandDir.listFiles();
        if (commands == null)
            return;

        for (File command : commands) {
            try {
                // For example, "0_1234" gives ["0", "1234"]. A name without "_" yields one
                // element, so index 0 exists.
                String[] commandParams = command.getName().split("_");
                if (commandParams[0].equals(String.valueOf(0)))
                    handleCommand(commandParams);

                // delete the command file after it is processed
                command.delete();
            } catch (Throwable t) {
                EnsureHelper.getReporter().reportException("NPTH_CATCH", t);
                // Deleting here too stops a failing file from being read again on the next scan.
                try {
                    command.delete();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static void handleCommand(String... commandParams) {
    }
}
