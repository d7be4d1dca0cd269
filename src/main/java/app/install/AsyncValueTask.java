/*
 * Loads a value for the context's token through ResultLoader and offers it to a shared queue under
 * the key "ga", using null when nothing was loaded.
 */
package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class AsyncValueTask implements Runnable {

    public final LinkedBlockingQueue queue;
    public final ClientContext context;

    public AsyncValueTask(ClientContext context, LinkedBlockingQueue queue) {
        this.context = context;
        this.queue = queue;
    }

    public void run() {
        String tk = ClientContext.getToken(context);
        ResultLoader.LoadResult data = ResultLoader.load(tk);
        // A null or empty result becomes a null value inside the Pair, and the Pair itself is
        // never null, so the queue accepts it.
        String value = (data != null && !data.isEmpty() ? data.getValue() : null);
        queue.offer(Pair.create("ga", value));
    }
}
