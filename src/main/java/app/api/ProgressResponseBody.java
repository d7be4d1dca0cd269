/*
 * Wraps an OkHttp response body so that reading it reports download progress as a percentage.
 * source() wraps the delegate's source once in a counting ForwardingSource. Each read adds its
 * byte count and posts the percentage to a handler on the main looper, which passes it to the
 * DownloadListener.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Buffer;
import okio.Source;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {
    public static final String TAG = ProgressResponseBody.class.getName();
    public ResponseBody delegate;
    public FileDownloader.DownloadListener listener;
    public Handler progressHandler;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, FileDownloader.DownloadListener listener) {
        this.delegate = delegate;
        this.listener = listener;
        if (this.progressHandler == null) {
            progressHandler = new ProgressHandler();
        }
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching the wrapper keeps a single running total; a new wrapper on each call would
        // restart the count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(final Source delegate) {
        return new ForwardingSource(delegate) {

            long totalRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long thisRead = super.read(sink, byteCount);
                // At end of stream read returns -1, which must not be added to the total; the last
                // percentage is then posted once more.
                totalRead += thisRead != -1 ? thisRead : 0;
                // An unknown length (-1) or a zero length gives no percentage, so reads pass
                // through without messages.
                if (contentLength() <= 0) return thisRead;
                Message message = Message.obtain();
                message.what = 1;
                // For example, 300 of 1200 bytes gives 0.25 times 100, truncated to 25.
                message.obj = (int) (((float) totalRead / (float) contentLength()) * 100);
                progressHandler.sendMessage(message);
                return thisRead;
            }

        };
    }

    public class ProgressHandler extends Handler {

        public ProgressHandler() {
            // Bound to the main looper, so onProgress runs on the UI thread whatever thread reads
            // the body.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (listener != null) {
                        listener.onProgress((Integer) msg.obj);
                    }
                    break;
            }
        }
    }
}
