/*
 * Turns an IBinder for a remote device id service into this interface: Stub.asInterface returns
 * null for a null binder, a same-process implementation when the descriptor matches one, and
 * otherwise a Proxy that only holds and returns the binder.
 */
package app.deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of the ZUI device id service.
 */
public interface ZuiDeviceIdInterface extends IInterface {

    abstract class Stub extends Binder implements ZuiDeviceIdInterface {

        public Stub() {
        }

        public static ZuiDeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (iInterface != null && iInterface instanceof ZuiDeviceIdInterface) {
                return (ZuiDeviceIdInterface) iInterface;
            }
            // Any non-null binder without a matching local implementation gets wrapped, so callers
            // always receive a usable object.
            return new Proxy(binder);
        }

        public static class Proxy implements ZuiDeviceIdInterface {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
