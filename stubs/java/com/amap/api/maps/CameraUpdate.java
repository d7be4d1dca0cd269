// Stand-in for the AMap SDK (com.amap.api.maps.CameraUpdate, a move of the map camera): not served.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
