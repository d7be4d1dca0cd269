package ensure;

import app.crash2.CrashRuntime;

/**
 * Whether ensure records are taken; read once from the crash monitor's switches.
 */
public class EnsureSwitch {
    public static volatile boolean initialized;
    public static volatile boolean enabled = true;

    public static synchronized void init() {
        if (!initialized) {
            enabled = CrashRuntime.getConfigManager().isEnsureEnable();
            initialized = true;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
