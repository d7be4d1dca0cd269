// Stand-in for the Alibaba networksdk (a request's end event, under a made-up package): not served.
package callback;

import statistics.StatisticData;

public interface FinishEvent {
    int getCode();

    String getDesc();

    StatisticData getStatisticData();
}
