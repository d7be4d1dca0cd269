/*
 * Fetches data for the context's token into the context's source and offers the value read back
 * from it to a shared queue under the key "gR".
 */
package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class DataLoadTask implements Runnable {

    public final LinkedBlockingQueue queue;
    public final ClientContext context;

    public DataLoadTask(ClientContext context, LinkedBlockingQueue queue) {
        this.context = context;
        this.queue = queue;
    }

    public void run() {
        String tk = ClientContext.getToken(context);
        // fetch runs before getValue, so the value read on the next line reflects this token.
        ClientContext.getSource(context).fetch(tk);
        String value = ClientContext.getSource(context).getValue();
        queue.offer(Pair.create("gR", value));
    }
}
