// Stand-in for the AMap SDK (com.amap.api.services.share.ShareSearch): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.share;

public class ShareSearch {
    public interface OnShareSearchListener {
        void onPoiShareUrlSearched(String url, int rCode);

        void onLocationShareUrlSearched(String url, int rCode);

        void onNaviShareUrlSearched(String url, int rCode);

        void onBusRouteShareUrlSearched(String url, int rCode);

        void onWalkRouteShareUrlSearched(String url, int rCode);

        void onDrivingRouteShareUrlSearched(String url, int rCode);
    }
}
