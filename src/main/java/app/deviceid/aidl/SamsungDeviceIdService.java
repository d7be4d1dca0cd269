/*
 * Binds to a remote device id service and reads its id: Stub.asInterface resolves an IBinder to a
 * local implementation or a Proxy, and Proxy.getDeviceId sends one Binder transaction and parses
 * the string reply.
 */
package app.deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the Samsung device id service.
 */
public interface SamsungDeviceIdService extends IInterface {

    abstract class Stub extends Binder implements SamsungDeviceIdService {

        public Stub() {
        }

        public static SamsungDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (iInterface != null && iInterface instanceof SamsungDeviceIdService) {
                return (SamsungDeviceIdService) iInterface;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements SamsungDeviceIdService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Blocks until the remote side answers; a failed call or an exception the service
             * wrote into the reply is thrown from here.
             */
            public String getDeviceId() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token goes in first, so the receiving side can check that the
                    // caller speaks its interface.
                    parcel.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // Flags 0 makes this a two-way call, so reply is filled before transact
                    // returns.
                    remote.transact(1, parcel, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when the call or reading the reply
                    // throws.
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
