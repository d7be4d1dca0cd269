// Stand-in for the Alibaba networksdk (a request's statistics, under a made-up package): not served.
package statistics;

/** Timing and size figures of one request. */
public class StatisticData {
    public long totalTime;
    public long sendBeforeTime;
    public long receiveDataTime;
    public long totalSize;
}
