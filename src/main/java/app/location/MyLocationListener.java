/*
 * Keeps the latest location from a LocationSource. When the map delegate has my-location turned
 * on, it also passes that location to showMyLocationOverlay.
 */
package app.location;

import android.location.Location;

import com.amap.api.maps.LocationSource;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

public final class MyLocationListener implements LocationSource.OnLocationChangedListener {
    public Location lastLocation;
    public IAMapDelegate mapDelegate;

    @Override
    public final void onLocationChanged(Location location) {
        // Set before the try, so the newest fix is kept even if the delegate throws. Errors are
        // reported and printed, not rethrown.
        this.lastLocation = location;
        try {
            if (this.mapDelegate.isMyLocationEnabled()) {
                this.mapDelegate.showMyLocationOverlay(location);
            }
        } catch (Throwable throwable) {
            ErrorLogger.reportError(throwable, "AMapOnLocationChangedListener", "onLocationChanged");
            throwable.printStackTrace();
        }
    }

    public MyLocationListener(IAMapDelegate delegate) {
        this.mapDelegate = delegate;
    }
}
