// Stand-in for the Alibaba networksdk (its request-finished callback, under a made-up package): not served.
package callback;

public interface FinishListener {
    void onFinished(FinishEvent event, Object context);
}
