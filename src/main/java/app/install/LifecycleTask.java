package app.install;

/**
 * Calls onTrigger on the target with the tag "lifecycle".
 */
public class LifecycleTask implements Runnable
{
    public final ResultCallback target;

    public LifecycleTask(final ResultCallback target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.onTrigger("lifecycle");
    }
}
