package app.install;

/**
 * When run, passes the stored response to the writer's onResult, so any executor or handler that
 * accepts a Runnable can schedule the delivery.
 */
public class IdWriteTask implements Runnable {
    public final ResultTask writer;
    public final ApiResponse response;

    public IdWriteTask(ResultTask writer, ApiResponse response) {
        this.writer = writer;
        this.response = response;
    }

    @Override
    public void run() {
        writer.onResult(response);
    }
}
