// Stand-in for the AMap SDK (com.amap.api.services.routepoisearch.RoutePOISearch): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.routepoisearch;

public class RoutePOISearch {
    public interface OnRoutePOISearchListener {
        void onRoutePoiSearched(RoutePOISearchResult result, int rCode);
    }
}
