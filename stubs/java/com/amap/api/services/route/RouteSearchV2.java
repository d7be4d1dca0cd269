// Stand-in for the AMap SDK (com.amap.api.services.route.RouteSearchV2): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.route;

public class RouteSearchV2 {
    public interface OnRouteSearchListener {
        void onDriveRouteSearched(DriveRouteResultV2 result, int rCode);
    }
}
