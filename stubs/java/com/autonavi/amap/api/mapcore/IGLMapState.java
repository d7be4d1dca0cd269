// Stand-in for the AMap SDK (com.autonavi.amap.api.mapcore.IGLMapState, the map camera state): not served.
package com.autonavi.amap.api.mapcore;

import android.graphics.Point;

public interface IGLMapState {
    /** Writes the map point under the screen pixel into point. */
    void screenToP20Point(int screenX, int screenY, Point point);

    void setMapGeoCenter(double x, double y);
}
