// Stand-in for the Alibaba networksdk (anetwork.channel.aidl, the binder side of its remote response stream): not served.
package anetwork.channel.aidl;

import android.os.IBinder;
import android.os.IInterface;

public final class Stub {
    private Stub() {
    }

    /** The local stream behind the binder, or a handle on the remote one. */
    public static u3007O8_2 asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(u3007O8_2.DESCRIPTOR);
        if (local instanceof u3007O8_2) {
            return (u3007O8_2) local;
        }
        return () -> binder;
    }
}
