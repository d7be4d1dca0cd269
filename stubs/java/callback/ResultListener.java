// Stand-in for the Alibaba networksdk (its response-stream callback, under a made-up package): not served.
package callback;

public interface ResultListener {
    void onResult(anetwork.channel.aidl.ParcelableInputStream stream, Object context);
}
