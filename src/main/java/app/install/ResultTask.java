package app.install;

import android.os.Handler;

/**
 * Runs prepare and then compute on the calling thread, then posts the result to the AppCore main
 * handler.
 */
abstract public class ResultTask extends ConfigUpdateTask {
    public final Handler handler;
    public String extra = "";

    public abstract void onResult(final ApiResponse p0);

    public abstract void prepare();

    public abstract ApiResponse compute();

    public ResultTask(final AppCore AppCore) {
        super(AppCore);
        this.handler = AppCore.getMainHandler();
    }

    @Override
    public void run() {
        System.currentTimeMillis();
        this.prepare();
        final ApiResponse compute = this.compute();
        // deliver the result on the main handler
        this.handler.post(new IdWriteTask(this, compute));
        System.currentTimeMillis();
    }
}
