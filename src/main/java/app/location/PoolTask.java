package app.location;

/**
 * A task run by a TaskPool; it tells the pool's listener when it finished or was cancelled.
 */
public abstract class PoolTask implements Runnable {
    public TaskListener listener;

    public interface TaskListener {
        void onFinish(PoolTask task);

        void onCancel(PoolTask task);
    }

    public abstract void runTask();

    @Override
    public final void run() {
        try {
            runTask();
        } finally {
            if (listener != null) {
                if (Thread.currentThread().isInterrupted()) {
                    listener.onCancel(this);
                } else {
                    listener.onFinish(this);
                }
            }
        }
    }
}
