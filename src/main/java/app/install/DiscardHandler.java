package app.install;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class DiscardHandler implements RejectedExecutionHandler
{
    public final AppCore owner;

    public DiscardHandler(final AppCore owner) {
        this.owner = owner;
    }

    @Override
    public void rejectedExecution(final Runnable runnable, final ThreadPoolExecutor threadPoolExecutor) {
    }
}
