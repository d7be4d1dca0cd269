/*
 * Asks the context's token provider for a token and offers it to a shared queue under the key
 * "aI".
 */
package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class TokenOfferTask implements Runnable {

    public final LinkedBlockingQueue queue;
    public final ClientContext context;

    public TokenOfferTask(ClientContext context, LinkedBlockingQueue queue) {
        this.context = context;
        this.queue = queue;
    }

    public void run() {
        TokenProvider tp = context.tokenProvider;
        String tk = tp.fetchToken();
        queue.offer(Pair.create("aI", tk));
    }
}
