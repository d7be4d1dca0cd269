// Stand-in for the Alibaba networksdk (anetwork.channel.aidl, its remote response stream interface): not served.
package anetwork.channel.aidl;

import android.os.IBinder;
import android.os.IInterface;

public interface ParcelableInputStream extends IInterface {
    String DESCRIPTOR = "anetwork.channel.aidl.ParcelableInputStream";

    /** The binder side of the stream. */
    final class Stub {
        private Stub() {
        }

        /** The local stream behind the binder, or a handle on the remote one. */
        public static ParcelableInputStream asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ParcelableInputStream) {
                return (ParcelableInputStream) local;
            }
            return () -> binder;
        }
    }
}
