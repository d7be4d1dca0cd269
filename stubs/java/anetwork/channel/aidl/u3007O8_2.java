// Stand-in for the Alibaba networksdk (anetwork.channel.aidl, its remote response stream interface): not served.
package anetwork.channel.aidl;

import android.os.IInterface;

public interface u3007O8_2 extends IInterface {
    String DESCRIPTOR = "anetwork.channel.aidl.ParcelableInputStream";
}
