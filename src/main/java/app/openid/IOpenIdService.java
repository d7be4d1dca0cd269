/*
 * Binder interface whose stub turns an IBinder into an IOpenIdService through asInterface. It
 * reuses an in-process implementation when one exists and otherwise wraps the remote binder in a
 * proxy. A null binder yields null.
 */
package app.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenIdService extends IInterface {

    abstract class OpenIdStub extends Binder implements IOpenIdService {


        public static IOpenIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The local lookup uses a fixed interface descriptor and returns non-null only for a
            // binder living in this process.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOpenIdService)) {
                return new OpenIdProxy(iBinder);
            }
            return (IOpenIdService) queryLocalInterface;

        }

        public static class OpenIdProxy implements IOpenIdService {
            public IBinder remote;

            public OpenIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


        }


    }
}
