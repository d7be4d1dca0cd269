/*
 * Runs a HandlerThread that is started lazily. Its handler answers every message that carries a
 * replyTo Messenger, except what=11, which stops the thread. getHandler starts the worker on first
 * use. start and stop are synchronized and check thread first, so repeated calls change nothing.
 * handleIntent and bindIntent copy the package name and the key from a client's intent extras.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The location service's core: a worker thread whose handler answers clients. There is no
 * positioning hardware behind it here, so a location request is answered with no fix (what=2
 * reply with an empty bundle); message 11 stops the worker.
 */
public class ServiceCore {
    public static volatile boolean initialized;

    public final Context context;
    public String versionInfo;
    public String deviceInfo;
    public HandlerThread thread;
    public Handler handler;
    public String apiKey;
    public String packageName;

    public ServiceCore(Context context) {
        this.context = context;
    }

    public static synchronized void initialize() {
        initialized = true;
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            // The package name is overwritten even when the extra is missing, which leaves null.
            // bindIntent instead keeps the previous key.
            packageName = intent.getStringExtra("b");
        }
    }

    public void bindIntent(Intent intent) {
        if (intent != null && intent.getStringExtra("a") != null) {
            apiKey = intent.getStringExtra("a");
        }
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            start();
        }
        return handler;
    }

    public synchronized void start() {
        // A second start while the worker exists is a no-op.
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("amapLocCoreThread");
        thread.start();
        // The handler is bound to the worker's looper, so handleMessage runs off the main thread.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 11) {
                    // quitSafely lets messages that are already due finish and drops later ones.
                    // Clearing handler makes the next getHandler start a fresh thread.
                    stop();
                    return;
                }
                Messenger replyTo = msg.replyTo;
                if (replyTo != null) {
                    try {
                        // The reply is what=2 with an empty Bundle. A RemoteException, for example
                        // from a client that has died, is ignored.
                        Message reply = Message.obtain(null, 2);
                        reply.setData(new android.os.Bundle());
                        replyTo.send(reply);
                    } catch (RemoteException ignored) {
                    }
                }
            }
        };
    }

    public synchronized void stop() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
