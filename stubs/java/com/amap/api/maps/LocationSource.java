// Stand-in for the AMap SDK (com.amap.api.maps.LocationSource): not served.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
