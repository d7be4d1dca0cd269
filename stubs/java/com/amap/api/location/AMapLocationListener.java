// Stand-in for the AMap SDK (com.amap.api.location.AMapLocationListener): not served (device).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
