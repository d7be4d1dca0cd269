package app.install;

/**
 * A task run on the AppCore executor.
 */
public abstract class ConfigUpdateTask implements Runnable {
    public final AppCore core;

    public ConfigUpdateTask(AppCore core) {
        this.core = core;
    }
}
