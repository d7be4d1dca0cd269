// Stand-in for the Alibaba networksdk (its remote connection binder interface, under a made-up package): not served.
package connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/** A call whose answer is read through a binder, in this process or another. */
public interface RemoteConnection extends IInterface {
    int getStatusCode() throws RemoteException;

    String getStatusMessage() throws RemoteException;

    Map<String, List<String>> getHeaders() throws RemoteException;

    anetwork.channel.aidl.ParcelableInputStream getResult() throws RemoteException;

    void cancel() throws RemoteException;

    statistics.StatisticData getStatisticData() throws RemoteException;

    abstract class Stub extends Binder implements RemoteConnection {
        public static final String DESCRIPTOR = "anetwork.channel.aidl.Connection";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
