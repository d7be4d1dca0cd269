// Stand-in for the AMap SDK (com.amap.api.services.geocoder.GeocodeSearch): not served (search server). A point is named
// from the setting (see SearchServerSetting): a point within the query radius of the known place gets its address
// and city; any other point, or no setting, gets the network error code.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchServerSetting;

public class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        SearchServerSetting.answer(() -> {
            if (target == null) {
                return;
            }
            SearchServerSetting place = SearchServerSetting.read();
            if (place == null || query.point == null || place.distanceTo(query.point) > query.radius) {
                target.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                return;
            }
            String formatAddress = place.address.isEmpty() ? place.city : place.address;
            target.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(formatAddress, place.city)),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
