// Stand-in for the AMap SDK (com.amap.api.services.busline.BusStationSearch): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.busline;

public class BusStationSearch {
    public interface OnBusStationSearchListener {
        void onBusStationSearched(BusStationResult result, int rCode);
    }
}
