// Stand-in for the AMap SDK (com.amap.api.services.nearby.NearbySearch): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.nearby;

public class NearbySearch {
    public interface NearbyListener {
        void onUserInfoCleared(int rCode);

        void onNearbyInfoSearched(NearbySearchResult result, int rCode);

        void onNearbyInfoUploaded(int rCode);
    }
}
