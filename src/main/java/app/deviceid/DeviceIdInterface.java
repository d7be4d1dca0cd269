/*
 * Binder client for a remote service that reports a device identifier and whether that identifier
 * is supported. asInterface turns an IBinder into this interface. If the binder holds a
 * same-process implementation registered under the descriptor, that object is returned directly;
 * otherwise the binder is wrapped in DeviceIdProxy. Each proxy call writes the descriptor token,
 * sends a synchronous transaction with a fixed code, rethrows any remote exception, and reads the
 * reply.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class DeviceIdStub extends Binder implements DeviceIdInterface {
        public static DeviceIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
                // A local object is used as is, so no parceling takes place; any other binder is
                // reached through the proxy.
                return iin != null && iin instanceof DeviceIdInterface ? (DeviceIdInterface) iin : new DeviceIdProxy(obj);
            }
        }

        public static class DeviceIdProxy implements DeviceIdInterface {
            public IBinder remote;

            public DeviceIdProxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String result;
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Flag 0 makes this a blocking two-way call. The code 1 must match the code
                    // the service assigns to this method.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows an exception written by the remote side before the result is read,
                    // so a failed call never yields a string.
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean result;
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // The service encodes the boolean as an int; any nonzero value reads as true.
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }
        }
    }
}
