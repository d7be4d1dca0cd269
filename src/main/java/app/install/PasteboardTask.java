package app.install;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

public class PasteboardTask implements Runnable
{
    public final ClipboardClient source;
    public final LinkedBlockingQueue resultQueue;

    public PasteboardTask(final ClipboardClient source, final LinkedBlockingQueue resultQueue) {
        this.source = source;
        this.resultQueue = resultQueue;
    }

    @Override
    public void run() {
        // HTML takes precedence over plain text when the data has both types.
        final ClipboardContent data = this.source.clipboard.getData(true);
        if (data != null && data.hasType(2)) {
            this.resultQueue.offer(Pair.create("pbH", (Object)data.getHtml()));
            return;
        }
        if (data != null && data.hasType(1)) {
            this.resultQueue.offer(Pair.create("pbT", (Object)data.getText()));
            return;
        }
        // With no data or no usable type, a "pbT" entry with null is still offered, so a reader
        // polling the queue receives an answer.
        this.resultQueue.offer(Pair.create("pbT", null));
    }
}
