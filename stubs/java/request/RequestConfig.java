// Stand-in for the Alibaba networksdk (its request configuration, under a made-up package): not served.
package request;

/** What a remote call was asked with; callers read the timeout in milliseconds. */
public class RequestConfig {
    public int timeout = 10000;

    public int getTimeout() {
        return timeout;
    }
}
