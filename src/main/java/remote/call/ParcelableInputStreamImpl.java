package remote.call;

import android.os.Binder;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;

import anetwork.channel.aidl.ParcelableInputStream;

/**
 * The body stream of a remote call: the network side writes into it and finishes it; readers get
 * the bytes once it is finished.
 */
public class ParcelableInputStreamImpl extends Binder implements ParcelableInputStream {
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    public boolean finished;

    public ParcelableInputStreamImpl() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public synchronized void write(byte[] bytes, int offset, int length) {
        if (!finished) {
            data.write(bytes, offset, length);
        }
    }

    public synchronized void finish() {
        finished = true;
        notifyAll();
    }

    /**
     * The whole body; waits until the stream is finished.
     */
    public synchronized byte[] readAll() throws InterruptedException {
        while (!finished) {
            wait();
        }
        return data.toByteArray();
    }
}
