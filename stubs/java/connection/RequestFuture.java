// Stand-in for the Alibaba networksdk (a pending request, under a made-up package): not served.
package connection;

/** A request that can still be cancelled. */
public interface RequestFuture {
    boolean cancel(boolean mayInterruptIfRunning);
}
