// Stand-in for the AMap SDK (com.autonavi.amap.mapcore.AbstractCameraUpdateMessage, one camera move): not served.
package com.autonavi.amap.mapcore;

import com.autonavi.amap.api.mapcore.IGLMapState;

public abstract class AbstractCameraUpdateMessage {
    public float xPixel;
    public float yPixel;
    public int width;
    public int height;

    public abstract void runCameraUpdate(IGLMapState state);

    public abstract void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage message);
}
