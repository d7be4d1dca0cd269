// Stand-in for the AMap SDK (com.autonavi.base.amap.api.mapcore.IAMapDelegate, the map behind a map view): not
// served.
package com.autonavi.base.amap.api.mapcore;

import android.location.Location;
import android.os.RemoteException;

import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.base.ae.gmap.GLMapEngine;

public interface IAMapDelegate {
    boolean isMyLocationEnabled() throws RemoteException;

    void showMyLocationOverlay(Location location) throws RemoteException;

    GLMapEngine getGLMapEngine();

    void moveCamera(AbstractCameraUpdateMessage update) throws RemoteException;
}
