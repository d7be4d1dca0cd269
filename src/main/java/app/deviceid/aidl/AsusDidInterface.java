/*
 * Binds to a remote device id service over Binder: Stub.asInterface turns an IBinder into this
 * interface, giving back a same-process implementation when one exists and otherwise wrapping the
 * binder in Proxy, which only exposes that binder.
 */
package app.deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of the Asus supplementary device id service.
 */
public interface AsusDidInterface extends IInterface {

    abstract class Stub extends Binder implements AsusDidInterface {

        public Stub() {
        }

        public static AsusDidInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder living in another process answers null here, which sends the call to the
            // Proxy branch; a null binder was already handled above.
            IInterface iInterface = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (iInterface != null && iInterface instanceof AsusDidInterface) {
                return (AsusDidInterface) iInterface;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements AsusDidInterface {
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
