package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class SimCheckTask implements Runnable
{
    public final ClientContext target;
    public final LinkedBlockingQueue resultQueue;

    public SimCheckTask(final ClientContext target, final LinkedBlockingQueue resultQueue) {
        this.target = target;
        this.resultQueue = resultQueue;
    }

    @Override
    public void run() {
        // Offers a pair tagged "si". String.valueOf turns any result into non-null text. offer
        // does not block, so a full bounded queue drops the result.
        this.resultQueue.offer(Pair.create("si", String.valueOf(SimChecker.getInstance().check(ClientContext.getContext(this.target)))));
    }
}
