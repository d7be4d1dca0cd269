// Stand-in for the AMap SDK (com.amap.api.services.route.DistanceSearch): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.route;

public class DistanceSearch {
    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }
}
