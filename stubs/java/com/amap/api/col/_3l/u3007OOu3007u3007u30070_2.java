// Stand-in for the AMap SDK (com.amap.api.col._3l, its map implementation behind a surface): not served (a GL
// renderer). Plain: no engine, no location layer; a camera move runs against no map state and changes nothing.
package com.amap.api.col._3l;

import android.content.Context;
import android.location.Location;

import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.api.mapcore.IGLSurfaceView;

public class u3007OOu3007u3007u30070_2 implements IAMapDelegate {
    private final IGLSurfaceView surface;

    public u3007OOu3007u3007u30070_2(IGLSurfaceView surface, Context context) {
        this.surface = surface;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return false;
    }

    @Override
    public void showMyLocationOverlay(Location location) {
    }

    @Override
    public GLMapEngine getGLMapEngine() {
        return null;
    }

    @Override
    public void moveCamera(AbstractCameraUpdateMessage update) {
    }
}
